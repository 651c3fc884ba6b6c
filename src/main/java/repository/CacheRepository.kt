package repository

import storage.SizeBucketCache

/** The measured cache sizes. */
class CacheRepository(private val sizes: SizeBucketCache) {

    fun clearAll() {
        // Empties the LRU cache, so every size must be measured again.
        sizes.evictAll()
    }
}
