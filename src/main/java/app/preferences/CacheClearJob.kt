package app.preferences

import android.content.Context
import app.repository.SettingsRepositoryHolder

suspend fun clearCache(context: Context, cacheLimit: Int) {
    val clearCachePrefs = SettingsRepositoryHolder.clearCachePrefs

    // Passes cacheLimit unchanged to setOptionFive on the shared clearCachePrefs.
    clearCachePrefs.setOptionFive(context, cacheLimit)
}
