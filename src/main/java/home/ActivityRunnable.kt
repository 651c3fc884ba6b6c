package home

import com.nainfomatics.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity

/** Loads the activity's interstitial again (kind 7: the retry after a failed load). */
class ActivityRunnable(@JvmField val activity: AppCacheCleanerActivity, @JvmField val kind: Int) : Runnable {
    /**
     * Runs later, possibly after the activity is destroyed, hence the check below.
     */
    override fun run() {
        // A retry that comes after the activity is gone loads nothing.
        if (!activity.isDestroyed) activity.interstitialAd.loadAd()
    }
}
