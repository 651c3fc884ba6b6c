package home

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import app.cache.NavigationItemListener
import app.cache.TypedWrapper
import com.nainfomatics.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity

/** The bottom navigation's handler: each tab shows its screen in the activity. */
class NavigationHandler(@JvmField val activity: AppCacheCleanerActivity) : NavigationItemListener {
    // TypedWrapper's menu callback does the work and answers whether the item went unhandled.
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        !TypedWrapper(AppCacheCleanerActivity.KIND_NAVIGATION, this).onMenuItemSelected(activity.binding.bottomNav.menu as MenuBuilder, item)
}
