/*
 * Wraps the Long in SizeLimit and returns applySizeLimit's result for it and the Context.
 */
package app.preferences

import android.content.Context
import app.cache.applySizeLimit
import app.model.SizeLimit

suspend fun limitCacheSize(cachePath: Long, sizeLimit: Context): Any? {
    val cachePathString = SizeLimit(cachePath)

    val result = applySizeLimit(cachePathString, sizeLimit)

    return result
}
