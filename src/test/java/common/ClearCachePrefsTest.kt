/*
 * Tests ClearCachePrefs and the options and storage repositories against Robolectric's shared
 * preferences and shadow package manager. pkg builds a PackageInfo with the given flags and with
 * signatures taken from certificate bytes, for the launcher, label and trust checks. Desc is
 * handed back by a wrapped context whose class loader returns it for any class its parent cannot
 * load, which lets selectVersion find a local module. runBlocking is needed because the option
 * accessors are suspend functions.
 */
package common

import android.content.*
import android.content.pm.*
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatDelegate.*
import androidx.preference.EditTextPreference
import app.preferences.*
import app.settings.SettingsRepositoryHolder.options
import app.settings.SettingsRepositoryHolder.storage
import com.nainfomatics.clearcache.cachecleaner.R
import com.nainfomatics.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity
import helpers.CompatHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.setStaticField
import sort.SortOrder
import java.util.Locale

/**
 * When loaded as the module class, its MODULE_VERSION of 5 becomes the local version selectVersion
 * reports.
 */
object Desc {
    const val MODULE_ID = "com.google.android.gms.providerinstaller.dynamite"
    const val MODULE_VERSION = 5
}

@RunWith(RobolectricTestRunner::class)
class ClearCachePrefsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val p = ClearCachePrefs
    private val prefs = p.getClearCachePreferences(app)

    private fun pkg(name: String, flags: Int, vararg certs: CertificateData) = PackageInfo().apply {
        packageName = name
        applicationInfo = ApplicationInfo().also { it.flags = flags }
        signatures = certs.map { Signature(it.bytes) }.toTypedArray()
    }

    private suspend fun all() = listOf(options.getOptionOne(app), options.getOptionTwo(app), options.getOptionThree(app), options.getOptionFour(app), options.getOptionFive(app))

    @Test
    fun optionsStoredAndRead() = runBlocking {
        // These are the five defaults on a clean preference file at the test's default SDK.
        assertEquals(listOf(1, 25, 2, 30, 1), all())
        options.setOptionOne(app, 7); options.setOptionTwo(app, 0); options.setOptionThree(app, 9); options.setOptionFour(app, 10); options.setOptionFive(app, 11)
        // Option two is clamped: 0 reads back as 1, and 60 reads back as 50.
        assertEquals(listOf(7, 1, 9, 10, 11), all())
        options.setOptionTwo(app, 60)
        assertEquals(50, options.getOptionTwo(app))
        try {
            // SDK_INT is patched for this block and set back to 35 in finally. At 33, -3 and an
            // empty file both read option two as 0, not 1 and 25.
            setStaticField(Build.VERSION::class.java, "SDK_INT", 33)
            options.setOptionTwo(app, -3)
            assertEquals(0, options.getOptionTwo(app))
            prefs.edit().clear().commit()
            assertEquals(0, options.getOptionTwo(app))
        } finally { setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
    }

    @Test
    fun sortOrderAndLocaleTexts() = runBlocking {
        // Unset means cache size descending. "2" maps to NAME_ASCENDING, while the non-number "x"
        // and the out-of-range "9" fall back to DEFAULT.
        assertEquals(SortOrder.CACHE_SIZE_DESCENDING, options.getSortOrder(app))
        for ((v, s) in listOf("2" to SortOrder.NAME_ASCENDING, "x" to SortOrder.DEFAULT, "9" to SortOrder.DEFAULT)) {
            prefs.edit().putString(app.getString(R.string.pref_sort_order), v).commit()
            assertEquals(s, options.getSortOrder(app))
        }
        val de = Locale.GERMANY
        // A blank or null text stores nothing, so both read back as null.
        options.setClearCacheText(app, de, " ")
        options.setStorageText(app, de, null)
        assertEquals(listOf(null, null), listOf(options.getClearCacheText(app, de), options.getStorageText(app, de)))
        options.setClearCacheText(app, de, "Leeren"); options.setStorageText(app, de, "Speicher")
        assertEquals(listOf("Leeren", "Speicher"), listOf(options.getClearCacheText(app, de), options.getStorageText(app, de)))
        // Removing the texts makes their reads return null again.
        options.removeClearCacheText(app, de); options.removeStorageText(app, de)
        assertEquals(listOf(null, null), listOf(options.getClearCacheText(app, de), options.getStorageText(app, de)))
    }

    @Test
    fun launcherAppsLabelsAndSignatures() {
        val pm = app.packageManager
        val cert = TrustedCertificates.certificates[1]
        shadowOf(pm).installPackage(pkg("a.one", 0, cert))
        // a.one is registered twice and b.gone is not installed; the result keeps both a.one
        // entries and drops b.gone. minus removes one entry for the app's own package, if it is
        // listed.
        for (p in listOf("a.one", "a.one", "b.gone"))
            shadowOf(pm).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().also { it.activityInfo = ActivityInfo().also { a -> a.packageName = p; a.name = "A" } })
        assertEquals(listOf("a.one", "a.one"), p.getLauncherApps(app).map { it.packageName } - app.packageName)
        assertArrayEquals(cert.bytes, options.getSignatures(pm, "a.one")!!.single().toByteArray())

        val activity = Robolectric.buildActivity(AppCacheCleanerActivity::class.java).get()
        val own = pm.getPackageInfo(app.packageName, 0)
        val info = own.applicationInfo!!
        info.labelRes = R.string.app_name
        // The label comes from labelRes when it resolves. With an unknown id, nonLocalizedLabel is
        // used, and without one the package name is.
        assertEquals("Cache Cleaner", p.getAppLabel(activity, own))
        info.labelRes = 0x7f13ffff
        info.nonLocalizedLabel = "Plain"
        assertEquals("Plain", p.getAppLabel(activity, own))
        info.nonLocalizedLabel = null
        assertEquals(app.packageName, p.getAppLabel(activity, own))
    }

    @Test
    fun trustedSignatures() {
        val (first, second) = TrustedCertificates.certificates
        // matchSignature returns the listed certificate the package is signed with, but a package
        // carrying two signatures matches nothing.
        assertSame(second, p.matchSignature(pkg("x", 0, second), first, second))
        assertNull(p.matchSignature(pkg("x", 0, first, second), first, second))
        assertTrue(p.isTrustedPackage(pkg("x", 0, second)))
        // For these two package names only the first certificate is trusted, unless
        // FLAG_UPDATED_SYSTEM_APP is set, in which case the second one is trusted as well.
        for (store in listOf("com.android.vending", "com.google.android.gms")) {
            assertFalse(p.isTrustedPackage(pkg(store, 0, second)))
            assertTrue(p.isTrustedPackage(pkg(store, 0, first)))
            assertTrue(p.isTrustedPackage(pkg(store, ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, second)))
        }
    }

    @Test
    fun versionSummaryAndStores() = runBlocking {
        val helper = CompatHelper(4, View(app))
        val local = object : ContextWrapper(app) {
            // Returning itself keeps selectVersion on the overridden class loader rather than the
            // application's own.
            override fun getApplicationContext() = this
            override fun getClassLoader() = object : ClassLoader(javaClass.classLoader) {
                override fun findClass(name: String) = Desc::class.java
            }
        }
        fun select(c: Context) = options.selectVersion(c, helper).run { listOf(localVersion, remoteVersion, selection) }
        // Without the module class, all three values are 0; with it, the local version is 5 and
        // the selection is -1.
        assertEquals(listOf(0, 0, 0), select(app))
        assertEquals(listOf(5, 0, -1), select(local))

        val pref = EditTextPreference(app)
        // A preference with no text gets the summary "Not set".
        assertEquals("Not set", options.provideSummary(pref))
        pref.text = "abc"
        assertEquals("abc", options.provideSummary(pref))

        limitCacheSize(5000L, app)
        assertEquals(5000L, storage.getSizeLimit(app))
        // checkCacheStatus applies night mode from the dark-mode preference: follow system when it
        // is unset, and yes when it is true.
        checkCacheStatus(app)
        assertEquals(MODE_NIGHT_FOLLOW_SYSTEM, getDefaultNightMode())
        prefs.edit().putBoolean(app.getString(R.string.pref_dark_mode), true).commit()
        checkCacheStatus(app)
        assertEquals(MODE_NIGHT_YES, getDefaultNightMode())
    }
}
