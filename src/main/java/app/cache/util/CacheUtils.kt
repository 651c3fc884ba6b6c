/*
 * Gathers the cache cleaner's helpers in a companion object. They check whether the accessibility
 * service and usage-stats access are granted, walk accessibility nodes, open an app's system
 * settings page, and turn byte counts into KB/MB/GB/TB strings. The companion also holds a size
 * cache and a preferences object, created once and shared by every caller. Extensions such as
 * formatSize and withLightMode are imported by the work continuations, which call them and then
 * switch to Main to update views.
 */
package app.cache.util

import android.app.AppOpsManager
import android.app.Service
import android.app.usage.StorageStats
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.icu.text.DecimalFormat
import android.icu.text.NumberFormat
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.accessibility.AccessibilityNodeInfo

import com.nainfomatics.clearcache.cachecleaner.service.AppCacheCleanerService

import common.ClearCachePrefs
import storage.SizeBucketCache
import compat.AppOpsCompat
import app.settings.SettingsRepositoryHolder
import model.CacheSize

import java.math.RoundingMode
import java.util.Locale

/**
 * Every helper lives in the companion, so callers use them without building an instance.
 */
class CacheUtils(
    @JvmField val host: CleanerHost,
    @JvmField val context: ContextWrapper,
    @JvmField val level: Int,
) {
    companion object {
        val SIZE_CACHE = SizeBucketCache(17)

        val STATE = ClearCachePrefs()

        fun isAccessibilityServiceEnabled(context: Context): Boolean = try {
            // getInt without a default throws SettingNotFoundException when the setting is absent,
            // which the catch below turns into false.
            if (Settings.Secure.getInt(context.contentResolver, "accessibility_enabled") != 1) {
                false
            } else {
                // An entry must match this exact "package/fully.qualified.ClassName" form.
                val flattenToString = "${context.packageName}/${AppCacheCleanerService::class.java.name}"

                // The list is colon-separated. A null list makes the chain null, and the == true
                // comparison then returns false.
                Settings.Secure.getString(
                    context.contentResolver, "enabled_accessibility_services"
                )?.let { TextUtils.SimpleStringSplitter(':').apply { setString(it) } }
                    ?.any { flattenToString.contentEquals(it) } == true
            }

        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }

        fun hasUsageStatsPermission(context: Context): Boolean =
            try {
                val applicationInfo: ApplicationInfo =
                    context.packageManager.getApplicationInfo(context.packageName, 0)
                val appOpsManager: AppOpsManager =
                    context.getSystemService("appops") as AppOpsManager
                (if (Build.VERSION.SDK_INT < 29) appOpsManager.checkOpNoThrow(
                    "android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName
                )
                else AppOpsCompat.checkUsageStatsOp(
                    appOpsManager, applicationInfo.uid, applicationInfo.packageName
                )) == 0
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                false
            }

        fun coerceInRange(i: Int, minimumValue: Int, maximumValue: Int): Int {
            // Throws IllegalArgumentException when the range is empty. For example,
            // coerceInRange(15, 0, 10) returns 10.
            require(minimumValue <= maximumValue) {"Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."}

            return when {
                i < minimumValue -> minimumValue
                i > maximumValue -> maximumValue
                else -> i
            }
        }

        /**
         * Recurses up the parent chain. It returns the node itself if it is clickable, or null
         * once the root is passed without finding one.
         */
        fun findClickableAncestor(info: AccessibilityNodeInfo): AccessibilityNodeInfo? =
            if (info.isClickable) info
            else info.parent?.let(::findClickableAncestor)

        fun AccessibilityNodeInfo.toWrapper(): AccessibilityNodeWrapper =
            AccessibilityNodeWrapper(this)

        suspend fun AppCacheCleanerService.withLightMode(): Context =
            with(SettingsRepositoryHolder.settings) {
                // Only when the stored setting reports dark mode does this build a new context.
                // Its night bits are cleared and then set to UI_MODE_NIGHT_YES, and all other
                // uiMode bits are kept.
                if (isDarkModeEnabled(this@withLightMode)) {
                    createConfigurationContext(
                        Configuration(resources.configuration).apply {
                            uiMode = uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
                        },
                    )
                } else {
                    this@withLightMode
                }
            }

        /**
         * externalCacheBytes exists only from API 31. From then on it is subtracted and the result
         * is clamped at 0, so the value never goes negative.
         */
        fun StorageStats.appCacheBytes(): Long =
            if (Build.VERSION.SDK_INT < 31) cacheBytes
            else (cacheBytes - externalCacheBytes).coerceAtLeast(0L)

        // Case-insensitive equality of the node's text and the given sequence
        fun AccessibilityNodeInfo.containsText(sequence: CharSequence?): Boolean {
            val wanted = sequence?.toString()
            // Locale.ROOT keeps the lowercasing independent of the device language. Kotlin's
            // nullable contentEquals returns true when both sides are null.
            return text?.toString()?.lowercase(Locale.ROOT).contentEquals(wanted?.lowercase(Locale.ROOT))
        }

        fun openAppSettings(context: Context?, s: String?) {
            when {
                // A null or blank package name, or a null context, silently does nothing.
                s == null || s.trim().isEmpty() -> return
                context == null -> return
            }

            try {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    // A Service has no activity task, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context is Service) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.parse("package:${s}")
                }.let(context::startActivity)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        suspend fun CacheSize.formatSize(context: Context): String {
            val locale = context.resources.configuration.locales[0]
            val numberFormat = NumberFormat.getInstance(locale).apply {
                minimumFractionDigits = 0
                maximumFractionDigits = 2
                isGroupingUsed = false
            }
            (numberFormat as? DecimalFormat)?.roundingMode = RoundingMode.HALF_UP.ordinal
            return when {
                // Each tier switches unit once the truncated count exceeds 900. For example,
                // 512000 bytes gives 500 ≤ 900 and shows "500 KB". For 1000000 bytes, 976 > 900,
                // so the MB branch computes 976/1024 = 0.953 and shows "0.95 MB". The digits
                // follow the context's locale, while the unit text uses Locale.US.
                bytes / 1024L <= 900L -> "%s KB".format(
                    Locale.US, numberFormat.format(bytes.toFloat() / 1024)
                )
                bytes / 1024L / 1024L <= 900L -> "%s MB".format(
                    Locale.US, numberFormat.format((bytes / 1024L).toFloat() / 1024)
                )
                bytes / 1024L / 1024L / 1024L <= 900L -> "%s GB".format(
                    Locale.US, numberFormat.format((bytes / 1048576L).toFloat() / 1024)
                )
                else -> "%s TB".format(
                    Locale.US, numberFormat.format((bytes / 1073741824L).toFloat() / 1024)
                )
            }
        }
    }
}
