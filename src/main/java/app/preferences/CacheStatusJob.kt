/*
 * Sets the app-wide default night mode from Storage.checkStatus: dark when it returns true,
 * otherwise following the system.
 */
package app.preferences

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.settings.SettingsRepositoryHolder
import app.storage.Storage

suspend fun checkCacheStatus(context: Context) {
    val settingsRepository: Storage = SettingsRepositoryHolder.storage
    val cacheEnabled: Boolean = settingsRepository.checkStatus(context)
    // 2 = MODE_NIGHT_YES, -1 = MODE_NIGHT_FOLLOW_SYSTEM
    val status = if (cacheEnabled) 2 else -1

    AppCompatDelegate.setDefaultNightMode(status)
}
