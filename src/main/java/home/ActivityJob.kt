package home

import app.preferences.StorageFragment
import com.nainfomatics.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity
import kotlin.coroutines.Continuation

/** Makes the screen of a tab for the activity (kind 2: the home tab's storage screen). */
class ActivityJob(
    @JvmField val activity: AppCacheCleanerActivity,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend () -> Any? {
    /**
     * Builds a new StorageFragment on every call; no screen instance is reused.
     */
    override suspend fun invoke(): Any? = StorageFragment()
}
