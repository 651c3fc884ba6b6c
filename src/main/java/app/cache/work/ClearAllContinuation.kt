/*
 * Suspends until the repository's clearAll finishes, adding no other work.
 */
package app.cache.work

import repository.CacheRepository

class ClearAllContinuation(private val repository: CacheRepository) {

    suspend operator fun invoke() {
        repository.clearAll()
    }
}
