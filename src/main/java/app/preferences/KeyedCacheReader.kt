/*
 * Hands the key, cast to String, to load; null throws.
 */
package app.preferences

import java.io.Serializable

suspend fun readKeyedCache(
    context: CacheSource,
    key: Serializable?
) {
    context.load(key as String)
}
