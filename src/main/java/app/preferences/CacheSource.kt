package app.preferences

/** A source that loads what is stored under a key. */
interface CacheSource {
    /**
     * Loading hands nothing back, so callers read the loaded value elsewhere.
     */
    suspend fun load(key: String)
}
