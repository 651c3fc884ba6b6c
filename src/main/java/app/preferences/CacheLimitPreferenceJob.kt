package app.preferences

import android.content.Context
import androidx.preference.SeekBarPreference
import com.nainfomatics.clearcache.cachecleaner.R
import kotlinx.coroutines.CoroutineScope
import java.io.Serializable

suspend fun updateCacheLimitPreference(
    context: suspend (Serializable) -> Unit,
    limit: Serializable,
    sizeLimit: suspend () -> Any?,
    cachePath: suspend (Int) -> Unit,
    clearAllCache: SeekBarPreference?,
    availableSpace: suspend () -> Any?,
    sizeLimitScope: Context
) {
    context.invoke(limit)
    // The value is stored first; this cast then throws unless it is an Int.
    val preference = limit as Int

    // A limit at or below the current value lowers that value to the limit minus one: limit 5,
    // value 8 gives 4, and so does limit 5, value 5.
    if (preference <= (sizeLimit() as Int)) {
        cachePath(preference - 1)
    }

    // Without a preference, stop once the value has been stored.
    val clearCache = clearAllCache ?: return
    // One less than the reported space, so 10 becomes 9.
    val availableSpaceValue = (availableSpace() as Int) - 1

    clearCache.max = availableSpaceValue
    // Read again, after the earlier callbacks have run.
    val spaceLimit = sizeLimit() as Int

    clearCache.value = spaceLimit
    sizeLimitScope.getString(R.string.title_max_large_package, clearCache.value)
        .also(clearCache::setTitle)
}

/** The job the quota listener launches: runs updateCacheLimitPreference with what it captured. */
class CacheLimitPreferenceJob(
    private val context: suspend (Serializable) -> Unit,
    private val limit: Serializable,
    private val sizeLimit: suspend () -> Any?,
    private val cachePath: suspend (Int) -> Unit,
    private val clearAllCache: SeekBarPreference?,
    private val availableSpace: suspend () -> Any?,
    private val sizeLimitScope: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        updateCacheLimitPreference(context, limit, sizeLimit, cachePath, clearAllCache, availableSpace, sizeLimitScope)
    }
}
