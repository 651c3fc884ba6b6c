/*
 * Fetches the package's application icon through the icon view's package manager, then switches to
 * Main to apply it with ApplyAppIcon.
 */
package app.cache.work

import android.content.pm.PackageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppIconContinuation(private val cleaner: CacheHost, private val packageInfo: PackageInfo) {

    suspend operator fun invoke() {
        cleaner.iconView.context.packageManager.getApplicationIcon(packageInfo.packageName).let { icon ->
            withContext(Dispatchers.Main) {
                ApplyAppIcon(cleaner, icon)()
            }
        }
    }
}
