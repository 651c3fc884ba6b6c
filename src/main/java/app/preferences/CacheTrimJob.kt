package app.preferences

import android.content.Context
import app.repository.SettingsRepositoryHolder

suspend fun trimCache(context: Context, cacheLimit: Int) {
    val clearCachePrefs = SettingsRepositoryHolder.clearCachePrefs

    // Passes cacheLimit unchanged to setOptionFour on the shared clearCachePrefs.
    clearCachePrefs.setOptionFour(context, cacheLimit)
}
