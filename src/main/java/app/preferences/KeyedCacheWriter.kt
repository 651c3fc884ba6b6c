/*
 * Hands the key, cast to String, to source; null throws.
 */
package app.preferences

import java.io.Serializable

suspend fun writeKeyedCache(
    source: suspend (String) -> Unit,
    key: Serializable?
) {
    source(key as String)
}
