package home

import androidx.fragment.app.Fragment
import com.nainfomatics.clearcache.cachecleaner.R
import com.nainfomatics.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity

/** Shows the screen an ActivityJob made (kind 2: the home tab, under the app's name). */
class ActivityCallback(@JvmField val activity: AppCacheCleanerActivity, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(screen: Any?) {
        // Throws ClassCastException unless the job's result is a Fragment.
        activity.showFragment(R.string.app_name, screen as Fragment)
    }
}
