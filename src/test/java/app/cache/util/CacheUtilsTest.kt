/*
 * Robolectric tests for CacheUtils. They check whether the app's accessibility service and
 * usage-stats access are on, and how app settings are opened from an activity or a service. They
 * also cover range clamping, finding a clickable ancestor node and matching its text, size
 * formatting across units and locales, and cache bytes taken from StorageStats at different SDK
 * levels.
 */
package app.cache.util

import android.app.AppOpsManager
import android.app.usage.StorageStats
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings.Secure
import android.view.accessibility.AccessibilityNodeInfo
import app.cache.util.CacheUtils.Companion.appCacheBytes
import app.cache.util.CacheUtils.Companion.containsText
import app.cache.util.CacheUtils.Companion.formatSize
import com.nainfomatics.clearcache.cachecleaner.service.AppCacheCleanerService
import com.nainfomatics.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity
import kotlinx.coroutines.runBlocking
import model.CacheSize
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.*
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CacheUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val u = CacheUtils

    @Test
    fun permissionsAndSettings() {
        val cr = app.contentResolver
        val on = { u.isAccessibilityServiceEnabled(app) }
        assertFalse(on())
        // The service list holds colon-separated component names. The app's service is listed
        // second, after an unrelated one.
        Secure.putString(cr, "enabled_accessibility_services", "x.y/x.y.S:${app.packageName}/${AppCacheCleanerService::class.java.name}")
        // Being listed is not enough while accessibility_enabled is 0.
        Secure.putInt(cr, "accessibility_enabled", 0)
        assertFalse(on())
        Secure.putInt(cr, "accessibility_enabled", 1)
        assertTrue(on())
        // With the global switch on but the app's service no longer listed, the check fails again.
        Secure.putString(cr, "enabled_accessibility_services", "x.y/x.y.S")
        assertFalse(on())

        val ops = shadowOf(app.getSystemService(AppOpsManager::class.java))
        for (mode in listOf(AppOpsManager.MODE_IGNORED, AppOpsManager.MODE_ALLOWED)) {
            // Usage-stats permission follows the app-op mode, and only MODE_ALLOWED counts.
            ops.setMode("android:get_usage_stats", app.applicationInfo.uid, app.packageName, mode)
            assertEquals(mode == AppOpsManager.MODE_ALLOWED, u.hasUsageStatsPermission(app))
        }

        val a = Robolectric.buildActivity(AppCacheCleanerActivity::class.java).get()
        val activity = shadowOf(a)
        // A blank package name and a null context both start nothing.
        u.openAppSettings(a, " ")
        u.openAppSettings(null, "a.b")
        assertNull(activity.nextStartedActivity)
        u.openAppSettings(a, "a.b")
        val started = activity.nextStartedActivity
        assertEquals("package:a.b", started.dataString)
        // From an activity the intent stays in the current task, so FLAG_ACTIVITY_NEW_TASK is
        // clear. From a service the flag is set.
        assertEquals(0, started.flags and FLAG_ACTIVITY_NEW_TASK)
        val service = Robolectric.setupService(AppCacheCleanerService::class.java)
        u.openAppSettings(service, "a.b")
        assertNotEquals(0, shadowOf(service).nextStartedActivity.flags and FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun rangesNodesAndSizes() = runBlocking {
        // Values below, inside and above 1..3 clamp to 1, stay at 2, and clamp to 3.
        assertEquals(listOf(1, 2, 3), listOf(0, 2, 5).map { u.coerceInRange(it, 1, 3) })
        // A lower bound above the upper one is rejected.
        assertThrows(IllegalArgumentException::class.java) { u.coerceInRange(2, 3, 1) }

        val (top, mid, leaf) = List(3) { AccessibilityNodeInfo.obtain() }
        shadowOf(top).addChild(mid); shadowOf(mid).addChild(leaf)
        // With no clickable node up the parent chain, the search returns null.
        assertNull(u.findClickableAncestor(leaf))
        top.isClickable = true; top.text = "Clear Cache"
        // Text matching ignores case but needs the whole text: "clear CACHE" matches "Clear
        // Cache", while "Clear" alone does not.
        assertTrue(u.findClickableAncestor(leaf)!!.containsText("clear CACHE"))
        assertFalse(top.containsText("Clear"))

        // Each pair straddles a unit step. 921600 is exactly 900 KB and stays in KB. 922624 is 901
        // KB and moves up to MB: 922624 / 1048576 ≈ 0.88. The same pattern applies for MB to GB
        // and GB to TB.
        val sizes = listOf(1024L, 921600, 922624, 1536000, 943718400, 944766976, 966367641600, 967441383424)
        assertEquals(listOf("1 KB", "900 KB", "0.88 MB", "1.46 MB", "900 MB", "0.88 GB", "900 GB", "0.88 TB"), sizes.map { CacheSize(it).formatSize(app) })
        val german = app.createConfigurationContext(Configuration().apply { setLocale(Locale.GERMANY) })
        // The decimal separator follows the context's locale.
        assertEquals("1,46 MB", CacheSize(1536000).formatSize(german))

        val stats = callConstructor(StorageStats::class.java)
        setField(stats, "cacheBytes", 100L)
        setField(stats, "externalCacheBytes", 30L)
        // Cache bytes are cacheBytes minus externalCacheBytes, so 100 - 30 = 70. A negative
        // difference such as 100 - 130 is floored at 0.
        assertEquals(70L, stats.appCacheBytes())
        setField(stats, "externalCacheBytes", 130L)
        assertEquals(0L, stats.appCacheBytes())
        try {
            // At SDK 30 the external part is not subtracted, so the whole 100 is reported. SDK_INT
            // is put back in the finally block so later tests see the usual level.
            setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
            assertEquals(100L, stats.appCacheBytes())
        } finally { setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
    }
}
