package compat

/** A source that can be reset. */
interface CacheSource {
    /**
     * Called to drop what the source holds; it gives no result.
     */
    fun onReset()
}
