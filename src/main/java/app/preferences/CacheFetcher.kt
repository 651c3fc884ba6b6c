/*
 * Suspends on the source's getCache and returns its result unchanged.
 */
package app.preferences

suspend fun fetchCache(source: CacheFlowSource): Any? {
    val result = source.getCache()
    return result
}
