package app.preferences

import android.content.Context
import app.repository.SettingsRepositoryHolder

suspend fun deleteCache(context: Context, cacheLimit: Int) {
    val clearCachePrefs = SettingsRepositoryHolder.clearCachePrefs

    // Passes cacheLimit unchanged to setOptionThree on the shared clearCachePrefs.
    clearCachePrefs.setOptionThree(context, cacheLimit)
}
