package app.preferences

import java.io.Serializable

suspend fun writeCache(
    context: suspend (Serializable) -> Unit,
    value: Serializable
) {
    // Hands value straight to the callback without checks or copying.
    context(value)
}
