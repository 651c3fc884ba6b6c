package app.preferences

/** A source that hands back its cached value, null when there is none. */
interface CacheFlowSource {
    /**
     * The value's type is not fixed here; callers cast what they get back.
     */
    suspend fun getCache(): Any?
}
