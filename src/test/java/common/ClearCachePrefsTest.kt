package common

import android.content.*
import android.content.pm.*
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatDelegate.*
import androidx.preference.EditTextPreference
import app.preferences.*
import app.settings.SettingsRepositoryHolder.options as o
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

    private suspend fun all() = listOf(o.getOptionOne(app), o.getOptionTwo(app), o.getOptionThree(app), o.getOptionFour(app), o.getOptionFive(app))

    @Test
    fun optionsStoredAndRead() = runBlocking {
        assertEquals(listOf(1, 25, 2, 30, 1), all())
        o.setOptionOne(app, 7); o.setOptionTwo(app, 0); o.setOptionThree(app, 9); o.setOptionFour(app, 10); o.setOptionFive(app, 11)
        assertEquals(listOf(7, 1, 9, 10, 11), all())
        o.setOptionTwo(app, 60)
        assertEquals(50, o.getOptionTwo(app))
        try {
            setStaticField(Build.VERSION::class.java, "SDK_INT", 33)
            o.setOptionTwo(app, -3)
            assertEquals(0, o.getOptionTwo(app))
            prefs.edit().clear().commit()
            assertEquals(0, o.getOptionTwo(app))
        } finally { setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
    }

    @Test
    fun sortOrderAndLocaleTexts() = runBlocking {
        assertEquals(SortOrder.CACHE_SIZE_DESCENDING, o.getSortOrder(app))
        for ((v, s) in listOf("2" to SortOrder.NAME_ASCENDING, "x" to SortOrder.DEFAULT, "9" to SortOrder.DEFAULT)) {
            prefs.edit().putString(app.getString(R.string.pref_sort_order), v).commit()
            assertEquals(s, o.getSortOrder(app))
        }
        val de = Locale.GERMANY
        o.setClearCacheText(app, de, " ")
        o.setStorageText(app, de, null)
        assertEquals(listOf(null, null), listOf(o.getClearCacheText(app, de), o.getStorageText(app, de)))
        o.setClearCacheText(app, de, "Leeren"); o.setStorageText(app, de, "Speicher")
        assertEquals(listOf("Leeren", "Speicher"), listOf(o.getClearCacheText(app, de), o.getStorageText(app, de)))
        o.removeClearCacheText(app, de); o.removeStorageText(app, de)
        assertEquals(listOf(null, null), listOf(o.getClearCacheText(app, de), o.getStorageText(app, de)))
    }

    @Test
    fun launcherAppsLabelsAndSignatures() {
        val pm = app.packageManager
        val cert = TrustedCertificates.certificates[1]
        shadowOf(pm).installPackage(pkg("a.one", 0, cert))
        for (p in listOf("a.one", "a.one", "b.gone"))
            shadowOf(pm).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().also { it.activityInfo = ActivityInfo().also { a -> a.packageName = p; a.name = "A" } })
        assertEquals(listOf("a.one", "a.one"), p.getLauncherApps(app).map { it.packageName } - app.packageName)
        assertArrayEquals(cert.bytes, o.getSignatures(pm, "a.one")!!.single().toByteArray())

        val activity = Robolectric.buildActivity(AppCacheCleanerActivity::class.java).get()
        val own = pm.getPackageInfo(app.packageName, 0)
        val info = own.applicationInfo!!
        info.labelRes = R.string.app_name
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
        assertSame(second, p.matchSignature(pkg("x", 0, second), first, second))
        assertNull(p.matchSignature(pkg("x", 0, first, second), first, second))
        assertTrue(p.isTrustedPackage(pkg("x", 0, second)))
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
            override fun getApplicationContext() = this
            override fun getClassLoader() = object : ClassLoader(javaClass.classLoader) {
                override fun findClass(name: String) = Desc::class.java
            }
        }
        fun select(c: Context) = o.selectVersion(c, helper).run { listOf(localVersion, remoteVersion, selection) }
        assertEquals(listOf(0, 0, 0), select(app))
        assertEquals(listOf(5, 0, -1), select(local))

        val pref = EditTextPreference(app)
        assertEquals("Not set", o.provideSummary(pref))
        pref.text = "abc"
        assertEquals("abc", o.provideSummary(pref))

        limitCacheSize(5000L, app)
        assertEquals(5000L, storage.getSizeLimit(app))
        checkCacheStatus(app)
        assertEquals(MODE_NIGHT_FOLLOW_SYSTEM, getDefaultNightMode())
        prefs.edit().putBoolean(app.getString(R.string.pref_dark_mode), true).commit()
        checkCacheStatus(app)
        assertEquals(MODE_NIGHT_YES, getDefaultNightMode())
    }
}
