package app.preferences

import kotlinx.coroutines.CoroutineScope

suspend fun indexCache(context: suspend (Int) -> Unit, index: Int) {
    // Passes index unchanged to the callback; no range check here.
    context(index)
}

/** The job a seek bar listener launches: hands the captured index to the captured writer. */
class CacheIndexJob(
    private val context: suspend (Int) -> Unit,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        indexCache(context, index)
    }
}
