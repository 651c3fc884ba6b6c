/*
 * Formats the byte count with formatSize, using the size view's context locale, then switches to
 * Main to apply the text with ApplyCacheSize.
 */
package app.cache.work

import app.cache.util.CacheUtils.Companion.formatSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.CacheSize

class CacheSizeContinuation(private val bytes: Long, private val cleaner: CacheHost) {

    suspend operator fun invoke() {
        CacheSize(bytes).formatSize(cleaner.sizeView.context).let { size ->
            withContext(Dispatchers.Main) {
                ApplyCacheSize(cleaner, size)()
            }
        }
    }
}
