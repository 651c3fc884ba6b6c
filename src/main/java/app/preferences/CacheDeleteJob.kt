package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder
import java.io.Serializable
import kotlin.coroutines.Continuation

suspend fun deleteCache(context: Context, cacheLimit: Int) {
    val clearCachePrefs = SettingsRepositoryHolder.clearCachePrefs

    // Passes cacheLimit unchanged to setOptionThree on the shared clearCachePrefs.
    clearCachePrefs.setOptionThree(context, cacheLimit)
}

/** The writer a seek bar preference hands its new value to; the value must be an Int. */
class CacheDeleteJob(private val context: Context, completion: Continuation<Unit>?) : suspend (Serializable) -> Unit {
    override suspend fun invoke(p1: Serializable) {
        deleteCache(context, p1 as Int)
    }
}
