package app.preferences

import android.content.Context
import app.cache.util.CacheUtils.Companion.formatSize
import com.nainfomatics.clearcache.cachecleaner.R
import model.CacheSize

/** Formats the stored size limit for the custom size-limit preference. */
class SummaryFormatter(private val context: Context, private val loader: ResourceLoadCoroutine) {

    /** The stored size limit formatted, or "Not set" when no limit is stored (0). */
    suspend fun format(): CharSequence {
        // The loader's mode must yield a Long, or the cast throws.
        val limit = resourceLoadCoroutine(loader.mode, context) as Long
        // Any nonzero limit, even a negative one, is formatted as a size.
        return if (limit == 0L) context.getString(R.string.not_set) else CacheSize(limit).formatSize(context)
    }
}
