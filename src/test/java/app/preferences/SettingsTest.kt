/*
 * Robolectric tests for SettingsFragment, driven through the real activity and its bottom
 * navigation. They cover loading, clamping, storing and titling the seek bars, parsing and showing
 * the cache size limit, storing and removing per-locale texts, and the intents started by the
 * about and system-settings entries. They also cover adding and removing package entries and the
 * dark-mode switch. Helpers open the settings tab, feed values through each preference's change
 * listener as a user edit would, and read stored settings by running the suspend getters blocking.
 */
package app.preferences

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.TwoStatePreference
import app.model.ByteSize
import app.cache.util.CacheUtils.Companion.withLightMode
import app.settings.SettingsRepositoryHolder.clearCachePrefs
import app.settings.SettingsRepositoryHolder.storage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nainfomatics.clearcache.cachecleaner.R
import com.nainfomatics.clearcache.cachecleaner.StartTest.idleUntil
import com.nainfomatics.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The activity is fully set up once per test and torn down in end.
     */
    private val c = Robolectric.buildActivity(AppCacheCleanerActivity::class.java).setup()
    private val a = c.get()
    private lateinit var f: SettingsFragment

    @After fun end() { c.pause().stop().destroy() }
    private fun idle() = idleUntil { true }
    /**
     * Reopening first switches to the home tab, so the settings fragment is made again and reloads
     * the stored values.
     */
    private fun open() {
        val nav = a.findViewById<BottomNavigationView>(R.id.bottomNav)!!
        if (::f.isInitialized) { nav.selectedItemId = R.id.navigation_home; idle() }
        nav.selectedItemId = R.id.navigation_settings
        // Waits until the container holds a SettingsFragment whose storage_dashboard preference
        // has a click listener.
        idleUntil { (a.supportFragmentManager.findFragmentById(R.id.container) as? SettingsFragment)
            ?.findPreference<Preference>("storage_dashboard")?.onPreferenceClickListener != null }
        f = a.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment
    }
    private fun <T : Preference> p(key: String): T = f.findPreference(key)!!
    /**
     * As with a user edit, the value is applied only when the change listener accepts it.
     */
    private fun bar(key: String, v: Int? = null) = p<SeekBarPreference>(key).also {
        if (v != null && it.callChangeListener(v)) it.value = v; idle() }
    private fun text(key: String, v: String) = p<EditTextPreference>(key).also {
        if (it.callChangeListener(v)) it.text = v; idle() }
    private fun <T> get(b: suspend () -> T) = runBlocking { b() }
    /**
     * Presses the positive button of the newest alert dialog, then runs the looper.
     */
    private fun ok() { ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }

    @Test
    fun seekBarsLoadStoreAndTitle() {
        // These values are stored before opening so the bars load them. Option one feeds auto
        // clear, four max cache size, five max large package, three min cache age, and two trim.
        get { clearCachePrefs.setOptionOne(a, 3); clearCachePrefs.setOptionFour(a, 40); clearCachePrefs.setOptionFive(a, 5); clearCachePrefs.setOptionThree(a, 4); clearCachePrefs.setOptionTwo(a, 50) }
        open()
        fun chk(k: String, min: Int, max: Int, v: Int, t: String) = bar(k).run {
            assertEquals(listOf(min, max, v, t), listOf(this.min, this.max, value, title.toString())) }
        chk("pref_auto_clear_enabled", 0, 10, 3, "Auto clear: 3")
        chk("pref_max_cache_size", 2, 60, 40, "Maximum cache size: 40")
        // The large-package bar's max is one below the max cache size, so 40 gives 39.
        chk("pref_max_large_package", 0, 39, 5, "Maximum large package: 5")
        chk("pref_min_cache_age", 0, 10, 4, "Minimum cache age: 4")
        chk("pref_percent_to_trim", 1, 50, 50, "Trim: 50%")
        assertEquals("Share of the cache to trim, in steps of 25", bar("pref_percent_to_trim").summary)
        bar("pref_auto_clear_enabled", 7); bar("pref_max_cache_size", 20); bar("pref_max_large_package", 6)
        bar("pref_min_cache_age", 8); bar("pref_percent_to_trim", 25)
        assertEquals("Auto clear: 7", bar("pref_auto_clear_enabled").title)
        // Once max cache size becomes 20, the large-package max follows at 19.
        assertEquals(19, bar("pref_max_large_package").max)
        assertEquals(listOf(7, 20, 6, 8, 25), get { listOf(clearCachePrefs.getOptionOne(a), clearCachePrefs.getOptionFour(a), clearCachePrefs.getOptionFive(a), clearCachePrefs.getOptionThree(a), clearCachePrefs.getOptionTwo(a)) })
        open()
        chk("pref_max_cache_size", 2, 60, 20, "Maximum cache size: 20")
        chk("pref_max_large_package", 0, 19, 6, "Maximum large package: 6")
        chk("pref_min_cache_age", 0, 10, 8, "Minimum cache age: 8")
        chk("pref_percent_to_trim", 1, 50, 25, "Trim: 25%")
    }

    @Test
    fun barsDefaultsBelowApi34AndOutOfRangeValues() {
        try {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 33)
            open()
            // Below API 34 the bars show their defaults: 1, 30, 1, 2 and 0.
            assertEquals(listOf(1, 30, 1, 2, 0), listOf("pref_auto_clear_enabled", "pref_max_cache_size", "pref_max_large_package", "pref_min_cache_age", "pref_percent_to_trim").map { bar(it).value })
            bar("pref_percent_to_trim").run {
                // Below API 34 trim can go down to 0, titled "Trim: off", and its summary has no
                // steps of 25.
                assertEquals(listOf(0, "Trim: off", "Share of the cache to trim"), listOf(min, title, summary)) }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        // Out-of-range stored values are clamped when loaded. 99 becomes 10 and -5 becomes 0. 70
        // becomes 29, one below the max cache size of 30.
        get { clearCachePrefs.setOptionOne(a, 99); clearCachePrefs.setOptionFive(a, 70); clearCachePrefs.setOptionThree(a, -5) }
        open()
        assertEquals(listOf(10, 29, 0), listOf("pref_auto_clear_enabled", "pref_max_large_package", "pref_min_cache_age").map { bar(it).value })
        assertEquals("Auto clear: 10", bar("pref_auto_clear_enabled").title)
        assertEquals("Maximum large package: 29", bar("pref_max_large_package").title)
    }

    @Test
    fun maxCacheSizeEqualToLargePackageMovesIt() {
        // When max cache size is set equal to the stored large-package value, large package drops
        // to one below it, so 10 becomes 9.
        get { clearCachePrefs.setOptionFive(a, 10) }
        open()
        bar("pref_max_cache_size", 10)
        assertEquals(9, get { clearCachePrefs.getOptionFive(a) })
        bar("pref_max_large_package").run { assertEquals(listOf(9, 9, "Maximum large package: 9"), listOf(max, value, title)) }
    }

    @Test
    fun sizeLimitStoresAndShows() {
        open()
        p<EditTextPreference>("pref_storage_cache_limit_command").run {
            // With no limit stored, the summary reads "Not set".
            assertEquals(listOf("Cache size limit (e.g. 500M, 2G)", "Not set"), listOf(dialogTitle, summary))
        }
        text("pref_storage_cache_limit_command", "2m")
        // "2m" is read as 2 * 1024 * 1024 = 2097152 bytes.
        assertEquals(2097152L, get { storage.getSizeLimit(a) })
        open()
        // The summary formats the stored limit back into units, while the edit dialog shows the
        // raw byte count.
        assertEquals("2 MB", p<Preference>("pref_storage_cache_limit_command").summary)
        p<Preference>("pref_storage_cache_limit_command").performClick(); idle()
        assertEquals("2097152", ShadowAlertDialog.getLatestDialog().findViewById<EditText>(android.R.id.edit)!!.text.toString())
    }

    @Test
    fun sizeLimitFloorClearAndUnreadable() {
        open()
        text("pref_storage_cache_limit_command", "500")
        // 500 bytes is raised to the floor of 1024.
        assertEquals(1024L, get { storage.getSizeLimit(a) })
        text("pref_storage_cache_limit_command", "1.5G")
        // An unreadable size shows a toast and keeps the previous limit.
        assertEquals("The size could not be read", ShadowToast.getTextOfLatestToast())
        assertEquals(1024L, get { storage.getSizeLimit(a) })
        // 0 clears the limit, and the summary goes back to "Not set".
        text("pref_storage_cache_limit_command", "0")
        assertEquals(0L, get { storage.getSizeLimit(a) })
        assertEquals("Not set", p<Preference>("pref_storage_cache_limit_command").summary)
    }

    @Test
    fun sizeParserRules() {
        // Units are case-insensitive, an optional B may follow, and each unit step is a factor of
        // 1024, so 3g is 3 shl 30.
        val ok = mapOf("0" to 0L, "100" to 100L, "7B" to 7L, "1k" to 1024L, "2MB" to 2097152L, "3g" to (3L shl 30), "1Tb" to (1L shl 40))
        ok.forEach { (t, v) -> assertEquals(t, v, ByteSize.parse(t).bytes) }
        // Rejected inputs are empty text, a unit without digits, a sign, a decimal, a space, extra
        // letters, an unknown unit, and a byte count too large for a Long (99999999 shl 40).
        listOf("", "K", "-1", "1.5M", "1 M", "1KBB", "1P", "99999999T").forEach {
            assertThrows(it, RuntimeException::class.java) { ByteSize.parse(it) }
        }
    }

    @Test
    fun localeTextsStoreShowAndRemove() {
        open()
        val us = Locale.getDefault()
        p<EditTextPreference>("pref_delete_command").run {
            // The dialog title names the current locale's language and country, plus the default
            // text.
            assertEquals("Text for ${us.displayLanguage} (${us.displayCountry}), default: Clear cache", dialogTitle)
        }
        text("pref_delete_command", "Wipe it")
        text("pref_usage_access_command", "Space")
        // Each text is stored under the current locale.
        assertEquals(listOf("Wipe it", "Space"), get { listOf(clearCachePrefs.getClearCacheText(a, us), clearCachePrefs.getStorageText(a, us)) })
        open()
        assertEquals("Wipe it", p<Preference>("pref_delete_command").summary)
        assertEquals("Space", p<Preference>("pref_usage_access_command").summary)
        p<Preference>("pref_usage_access_command").performClick(); idle()
        // The edit dialog shows the stored text, with the default text as its hint.
        ShadowAlertDialog.getLatestDialog().findViewById<EditText>(android.R.id.edit)!!.run { assertEquals(listOf("Space", "Storage & cache"), listOf(text.toString(), hint)) }
        // Blank text removes the stored value, leaving an empty summary.
        text("pref_delete_command", "  ")
        assertNull(get { clearCachePrefs.getClearCacheText(a, us) })
        assertEquals("", p<Preference>("pref_delete_command").summary)
    }

    @Test
    fun aboutClicksStartTheirIntents() {
        open()
        val sa = shadowOf(a)
        p<Preference>("pref_share_this_app").performClick()
        // Share sends plain text that contains a Play Store address.
        sa.nextStartedActivity.run { assertEquals(listOf(Intent.ACTION_SEND, "text/plain"), listOf(action, type)); assertTrue(getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com")) }
        p<Preference>("more_app").performClick()
        // With no activity registered for the web address, more apps opens a market URI.
        assertEquals("market", sa.nextStartedActivity.data!!.scheme)
        p<Preference>("privacy_policy").performClick()
        assertEquals("docs.google.com", sa.nextStartedActivity.data!!.host)
        // With activity checking on, the web address resolves only after the ResolveInfo below is
        // added. After that, more apps starts the web address directly.
        shadowOf(a.application).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.storageapp"))
        shadowOf(a.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "b"; name = "b.B" } })
        p<Preference>("more_app").performClick()
        assertEquals(web.data, sa.nextStartedActivity.data)
        // The entry key is not handled by onPreferenceTreeClick itself, so it returns false.
        assertFalse(f.onPreferenceTreeClick(p("pref_clear_cache_main_button_enabled")))
    }

    @Test
    fun systemSettingsDialogsOpenSettings() {
        open()
        // Each entry shows a dialog first, and only its positive button starts the matching system
        // settings screen.
        for ((k, act) in mapOf("pref_autodiscover" to "android.settings.ACCESSIBILITY_SETTINGS", "storage_dashboard" to "android.settings.USAGE_ACCESS_SETTINGS")) {
            p<Preference>(k).performClick(); idle()
            ok()
            assertEquals(act, shadowOf(a).nextStartedActivity.action)
        }
    }

    @Test
    fun entriesAddOpenAndRemove() {
        open()
        val keys = listOf("pref_open_app_settings", "pref_remove_entry")
        // Open and remove stay disabled until an entry is stored.
        assertEquals(listOf(false, false), keys.map { p<Preference>(it).isEnabled })
        p<Preference>("pref_clear_cache_main_button_enabled").performClick(); idle()
        (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as EditText).setText(" com.x ")
        ok()
        assertEquals(setOf("com.x"), get { storage.load(a) })
        assertEquals(listOf(true, true), keys.map { p<Preference>(it).isEnabled })
        open()
        assertEquals(listOf(true, true), keys.map { p<Preference>(it).isEnabled })
        p<Preference>(keys[0]).performClick(); idle(); ok()
        shadowOf(a).nextStartedActivity.run { assertEquals(listOf(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:com.x"), listOf(action, dataString)) }
        // Removing the entry empties the set, disables both actions again and shows a toast.
        p<Preference>(keys[1]).performClick(); idle(); ok()
        assertEquals(emptySet<String>(), get { storage.load(a) })
        assertEquals(listOf(false, false), keys.map { p<Preference>(it).isEnabled })
        assertEquals("com.x removed", ShadowToast.getTextOfLatestToast())
        get { storage.addPackage(a, "com.y") }
        a.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.navigation_home; idle()
        // Calling updateCacheSize for com.y takes it out of the stored set.
        get { updateCacheSize(a, "com.y", f, null, null) }
        assertEquals(emptySet<String>(), get { storage.load(a) })
    }

    @Test
    fun darkModeSwitchSetsNightMode() {
        open()
        // Toggling the switch stores dark mode as on.
        p<TwoStatePreference>("pref_dark_mode").performClick(); idle()
        assertTrue(get { storage.checkStatus(a) })
        open()
        assertTrue(p<TwoStatePreference>("pref_dark_mode").isChecked)
        try {
            // checkCacheStatus applies the stored dark mode to the app-wide night mode. The
            // finally block resets it so later tests start from the system mode.
            get { checkCacheStatus(a) }
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        val svc = Robolectric.setupService(com.nainfomatics.clearcache.cachecleaner.service.AppCacheCleanerService::class.java)
        // withLightMode on the service returns a context in night mode once dark mode is stored.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, get { svc.withLightMode() }.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }
}
