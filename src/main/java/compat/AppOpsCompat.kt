package compat

import android.app.AppOpsManager
import androidx.annotation.RequiresApi

/**
 * unsafeCheckOpNoThrow gives an error mode instead of throwing when the uid and package do not
 * match.
 */
object AppOpsCompat {
    /** The mode of the usage-stats operation for the package with that uid (API 29 and later). */
    @JvmStatic
    @RequiresApi(29)
    fun checkUsageStatsOp(appOpsManager: AppOpsManager, uid: Int, packageName: String): Int =
        appOpsManager.unsafeCheckOpNoThrow("android:get_usage_stats", uid, packageName)
}
