/*
 * Prepares the settings repository for the package key, loads its package set, then queues two
 * tasks on the activity's UI thread: DeferredActionRunnable with both preferences and that set,
 * then ShowMessageRunnable with entry_removed and the key as its argument.
 */
package app.preferences

import android.content.Context
import androidx.preference.Preference
import app.settings.SettingsRepositoryHolder
import app.ui.ShowMessageRunnable
import com.nainfomatics.clearcache.cachecleaner.R
import com.nainfomatics.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity

suspend fun updateCacheSize(
    context: Context,
    packageKey: String,
    fragment: SettingsFragment,
    clearPreference: Preference?,
    sizePreference: Preference?
) {
    val settingsRepository = SettingsRepositoryHolder.settingsRepository

    settingsRepository.prepare(context, packageKey)

    val packages: Set<String> = settingsRepository.loadPackages(context)

    // A null activity, as when the fragment is detached, skips this post.
    val activity = fragment.activity as AppCacheCleanerActivity?
    activity?.runOnUiThread(DeferredActionRunnable(clearPreference, packages, sizePreference))

    val values = arrayOf(packageKey)

    // Skipped as above when the fragment is detached.
    fragment.activity?.runOnUiThread(ShowMessageRunnable(R.string.entry_removed, 1, fragment, values))
}
