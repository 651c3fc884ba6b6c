/*
 * Exercises AppCacheCleanerActivity under Robolectric. Every test begins with start(), which
 * builds the activity and waits until the StorageFragment shows its free-space figure. Tests then
 * check bottom navigation, action-bar titles and navigation icons, night mode taken from
 * preferences, interstitial and banner loading with the retry counter, and the storage figures
 * computed from ShadowStatFs. The @Before method registers the stats that each test reads unless
 * it registers its own. Ad test fill is switched on just before the load that should succeed.
 */
package com.nainfomatics.clearcache.cachecleaner.ui

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Environment
import android.os.Looper
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import app.preferences.NotificationFragment
import app.preferences.SettingsFragment
import app.preferences.StorageFragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.nainfomatics.clearcache.cachecleaner.R
import com.nainfomatics.clearcache.cachecleaner.StartTest
import com.nainfomatics.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity
import common.ClearCachePrefs
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * A getter, so the main looper's shadow is looked up again on each use.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    // 64 GB of 4 KB blocks: 20 GB free, 16 GB of it available.
    @Before
    fun stats() = ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16777216, 5242880, 4194304)

    /**
     * Waiting for a non-empty freeView, rather than just the fragment, means the storage figures
     * are already filled in when a test reads them.
     */
    private fun start() = Robolectric.buildActivity(AppCacheCleanerActivity::class.java).setup().get().also { a ->
        StartTest.idleUntil { (a.shown() as? StorageFragment)?.view != null && (a.shown() as StorageFragment).binding.freeView.text.isNotEmpty() }
    }

    private fun AppCacheCleanerActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Returns the drawable resource id the toolbar's navigation icon was created from, so tests
     * can tell which icon each tab set.
     */
    private fun AppCacheCleanerActivity.indicator() =
        shadowOf(findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)!!.navigationIcon).createdFromResId

    @Test
    fun startsOnHomeWithStoredNightMode() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the activity reads the dark-mode flag when it starts.
        ClearCachePrefs.getClearCachePreferences(app).edit().putBoolean(app.getString(R.string.pref_dark_mode), true).commit()
        // Night mode is then applied in place: Robolectric cannot nest the recreations AppCompat asks for.
        val info = app.packageManager.getActivityInfo(ComponentName(app, AppCacheCleanerActivity::class.java), 0)
        info.configChanges = info.configChanges or ActivityInfo.CONFIG_UI_MODE
        // The shadow package manager must hold the changed info before the activity is built, or
        // the activity still reads the old configChanges.
        shadowOf(app.packageManager).addOrUpdateActivity(info)
        try {
            val a = start()
            assertTrue(a.supportActionBar!!.isShowing)
            assertEquals("Cache Cleaner", a.supportActionBar!!.title)
            val menu = a.binding.bottomNav.menu
            assertEquals(listOf(R.id.navigation_home, R.id.navigation_notifications, R.id.navigation_settings), (0 until menu.size()).map { menu.getItem(it).itemId })
            assertEquals(R.id.navigation_home, a.binding.bottomNav.selectedItemId)
            assertEquals(GONE, a.binding.fab.visibility)
            // With no test fill, start leaves retryAttempt at 1.
            assertEquals(1, a.retryAttempt)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals(Configuration.UI_MODE_NIGHT_YES, a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } finally {
            // The default night mode is static and would leak into later tests, so it is reset
            // even when an assertion fails.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun bottomNavigation() {
        MaxInterstitialAd.setTestFill(true)
        val a = start()
        val nav = a.binding.bottomNav
        // Reselecting home while already on home leaves the loaded interstitial ready.
        nav.selectedItemId = R.id.navigation_home
        assertTrue(a.interstitialAd.isReady)

        nav.selectedItemId = R.id.navigation_notifications
        looper.idle()
        assertTrue(a.shown() is NotificationFragment)
        // Titles and icons are compared against the resource ids the activity sets for each tab.
        assertEquals(a.getString(0x7f130088), a.supportActionBar!!.title)
        assertEquals(VISIBLE, a.binding.fab.visibility)
        assertEquals(0x7f0800de, a.indicator())

        nav.selectedItemId = R.id.navigation_settings
        looper.idle()
        assertTrue(a.shown() is SettingsFragment)
        assertEquals(a.getString(0x7f1300b4), a.supportActionBar!!.title)
        assertEquals(GONE, a.binding.fab.visibility)
        assertEquals(0x7f080143, a.indicator())

        // An item outside the three known ids is refused: the selection stays on settings and the
        // fragment is unchanged.
        nav.menu.add(0, 1, 0, "other")
        nav.selectedItemId = 1
        looper.idle()
        assertEquals(R.id.navigation_settings, nav.selectedItemId)
        assertTrue(a.shown() is SettingsFragment)

        // The fab is forced visible so the test can show that returning home hides it.
        a.binding.fab.visibility = VISIBLE
        nav.selectedItemId = R.id.navigation_home
        // Returning to home from another tab uses up the loaded interstitial.
        assertFalse(a.interstitialAd.isReady)
        assertEquals(GONE, a.binding.fab.visibility)
        StartTest.idleUntil { a.shown() is StorageFragment }
        assertEquals("Cache Cleaner", a.supportActionBar!!.title)
    }

    @Test
    fun interstitialRetriesAndReloads() {
        MaxInterstitialAd.setTestFill(true)
        val a = start()
        a.interstitialAd.loadAd()
        looper.idle()
        // Checks the retry backoff: after failure n, the next retry fires 1000 << min(n, 6) ms
        // later. For example, n=3 waits 8000 ms, so at 7999 ms the counter is still 3 and one more
        // ms makes it 4. From n=6 on, the wait stays at 64 s.
        for (n in 1..8) {
            assertEquals(n, a.retryAttempt)
            looper.idleFor(Duration.ofMillis((1000L shl minOf(n, 6)) - 1))
            assertEquals(n, a.retryAttempt)
            looper.idleFor(Duration.ofMillis(1))
        }
        // The listener is read by reflection so a display failure can be delivered directly.
        val listener = ReflectionHelpers.getField<MaxAdListener>(a.interstitialAd, "listener")
        MaxInterstitialAd.setTestFill(true)
        // A display failure resets retryAttempt to 0 and reloads, and with test fill the reload
        // succeeds.
        listener.onAdDisplayFailed(MaxAd { "" }, object : MaxError {
            override fun getCode() = 0
            override fun getMessage() = ""
        })
        looper.idle()
        assertEquals(0, a.retryAttempt)
        assertTrue(a.interstitialAd.isReady)

        MaxInterstitialAd.setTestFill(true)
        // Showing the ad consumes it; after idling, a reload has made it ready again.
        a.interstitialAd.showAd(a)
        assertFalse(a.interstitialAd.isReady)
        looper.idle()
        assertTrue(a.interstitialAd.isReady)
    }

    @Test
    fun storageScreenAndBanner() {
        val f = start().shown() as StorageFragment
        val b = f.binding
        // From the @Before stats: 16777216 blocks of 4 KB give 64 GB total, and the 4194304
        // available blocks give 16 GB free, not the 20 GB of free blocks. That leaves 48 GB used,
        // shown as 75%, and the chart holds the single slice 0.75.
        assertEquals(listOf("64.0 GB", "48.0 GB", "16.0 GB", "75%"), listOf(b.totalView, b.usedView, b.freeView, b.percentView).map { it.text.toString() })
        assertEquals(listOf(0.75f), b.chartView.getData().map { it.amount })
        // The banner stays hidden until a load succeeds.
        assertEquals(GONE, f.adView.visibility)
        MaxAdView.setTestFill(true)
        f.adView.loadAd()
        looper.idle()
        assertEquals(VISIBLE, f.adView.visibility)
    }

    @Test
    fun zeroTotalIsRejected() {
        // Zero blocks make used over total 0/0, which is NaN; rounding it throws "Cannot round NaN
        // value.", while the total still shows "0 B" and the percent stays empty.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 0, 0, 0)
        var error: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // The thread's uncaught handler is replaced to capture the exception instead of crashing
        // the test, and it is restored in finally.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> error = e }
        try {
            val b = (start().shown() as StorageFragment).binding
            assertEquals("Cannot round NaN value.", error?.message)
            assertEquals("0 B", b.totalView.text.toString())
            assertEquals("", b.percentView.text.toString())
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
    }
}
