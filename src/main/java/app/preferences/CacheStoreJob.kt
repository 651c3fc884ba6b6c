package app.preferences

import kotlinx.coroutines.CoroutineScope
import java.io.Serializable

suspend fun storeCache(
    context: suspend (Serializable) -> Unit,
    value: Serializable
) {
    // Hands value straight to the callback without checks or copying.
    context(value)
}

/** The job a seek bar listener launches: hands the captured value to the captured writer. */
class CacheStoreJob(
    private val context: suspend (Serializable) -> Unit,
    private val value: Serializable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        storeCache(context, value)
    }
}
