package app.preferences

import android.content.Context
import androidx.preference.SeekBarPreference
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
    context(limit)
    // The value is stored first; this cast then throws unless it is an Int.
    val preference = limit as Int

    // Only a limit below the current maximum is forwarded, minus one: limit 5, max 8 gives 4.
    if (preference < (sizeLimit() as Int)) {
        cachePath(preference - 1)
    }

    // Without a preference, stop once the value has been stored.
    val clearCache = clearAllCache ?: return
    // One less than the reported space, so 10 becomes 9.
    val availableSpaceValue = (availableSpace() as Int) - 1

    clearCache.A(availableSpaceValue)
    // Read again, after the earlier callbacks have run.
    val spaceLimit = sizeLimit() as Int

    clearCache.C(spaceLimit, true)
    sizeLimitScope.getString(2131951926, clearCache.N)
        .also(clearCache::w)
}
