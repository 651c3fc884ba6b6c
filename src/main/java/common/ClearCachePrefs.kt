/*
 * Keeps the app's settings in two private SharedPreferences files and offers package helpers that
 * list launcher apps, match a package's single signing certificate against a candidate list, and
 * resolve an app's display label. Integer options and the sort order live in the package-named
 * file. Locale-keyed search strings live in a second file, stored under "<locale>,<suffix>" keys.
 * selectVersion reads a module's ID and version through reflection and compares that version with
 * one returned by the helper. Most interface callbacks are empty; provideSummary and construct are
 * the ones with behaviour.
 */
package common

import compat.CacheSource
import compat.ViewControllerApi30

import events.EventListener
import factory.ObjectFactory
import helpers.CompatHelper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
import sort.SortOrder
import java.util.Objects

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.preference.EditTextPreference
import androidx.preference.Preference

import com.nainfomatics.clearcache.cachecleaner.R
import com.nainfomatics.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity

import java.io.Serializable
import java.lang.reflect.Field
import java.util.Locale

class ClearCachePrefs : CacheSource, com.bumptech.glide.manager.m_2, Preference.SummaryProvider<Preference>, ObjectFactory, EventListener, MenuPresenter.Callback {

    companion object {
        @JvmField
        var firstInstance: ClearCachePrefs? = null
        @JvmField
        var secondInstance: ClearCachePrefs? = null
        @JvmField
        var thirdInstance: ClearCachePrefs? = null

        @JvmStatic
        fun getClearCachePreferences(context: Context): SharedPreferences {
            // The packageName + "_preferences" name matches the androidx default preferences file,
            // so preference screens and these getters share one file.
            return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun getExtraSearchPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("ExtraSearchText", Context.MODE_PRIVATE)
        }

        /**
         * Builds one PackageInfo per resolved launcher activity, so a package with two launcher
         * activities appears twice in the result.
         */
        @JvmStatic
        fun getLauncherApps(context: Context): ArrayList<PackageInfo> {
            val queryIntent = Intent(Intent.ACTION_MAIN, null)
            queryIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            val infos = context.packageManager.queryIntentActivities(queryIntent, 0)
            val packageInfos = ArrayList<PackageInfo>()
            infos.forEach {
                val pkgName = it.activityInfo.packageName
                // A package that cannot be looked up is skipped, so the list can be shorter than
                // the number of resolved activities.
                try {
                    // On API 33 and later the flags come from PackageInfoFlags.of(0) instead of the
                    // int overload.
                    packageInfos.add(if (Build.VERSION.SDK_INT >= 33) context.packageManager.getPackageInfo(pkgName, PackageManager.PackageInfoFlags.of(0)) else context.packageManager.getPackageInfo(pkgName, 0))
                } catch (ignore: Exception) {
                }
            }
            return packageInfos
        }

        @JvmStatic
        fun matchSignature(packageInfo: PackageInfo, vararg candidates: CertificateData): CertificateData? {
            val signatures = packageInfo.signatures
            return if (signatures != null) {
                if (signatures.size != 1) {
                    Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                } else {
                    val packageCertificate = CertificateBytes(signatures[0].toByteArray())
                    for (i in candidates.indices) {
                        if (candidates[i] == packageCertificate)
                            return candidates[i]
                    }
                }
                null
            } else null
        }

        @JvmStatic
        fun isTrustedPackage(packageInfo: PackageInfo?): Boolean {
            var allowAllAccess = true
            if (packageInfo != null && ("com.android.vending" == packageInfo.packageName || "com.google.android.gms" == packageInfo.packageName))
                // For the two named packages, all candidates are allowed only when FLAG_SYSTEM or
                // FLAG_UPDATED_SYSTEM_APP is set (e.g. flags 1 gives nonzero); otherwise only
                // certificates[0] is tried.
                allowAllAccess = ((packageInfo.applicationInfo?.flags ?: 0) and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0
            return packageInfo != null && packageInfo.signatures != null && if (allowAllAccess) matchSignature(packageInfo, *TrustedCertificates.certificates) != null else matchSignature(packageInfo, TrustedCertificates.certificates[0]) != null
        }

        @JvmStatic
        fun getAppLabel(activity: AppCacheCleanerActivity, packageInfo: PackageInfo): String {
            val appName: String? = activity.packageManager?.let { pm ->
                try {
                    val ai = packageInfo.applicationInfo
                    ai?.let {
                        val res = pm.getResourcesForApplication(ai)
                        if (ai.labelRes != 0) try {
                            res.getString(ai.labelRes)
                        } catch (e: Resources.NotFoundException) {
                            e.printStackTrace()
                            // Ends only the inner ai?.let with null, which sends the caller to the
                            // fallbacks.
                            return@let null
                        } else null
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
            }
            return appName ?: packageInfo.applicationInfo?.nonLocalizedLabel?.toString() ?: packageInfo.packageName
        }
    }

    /**
     * The setters write with apply(), which updates memory at once and writes to disk in the
     * background.
     */
    suspend fun setOptionOne(context: Context, i: Int) = getClearCachePreferences(context)
        .edit().putInt(context.getString(R.string.total_clear_cache), i).apply()

    /**
     * Clamps the value: on API 34 and later, 0 is stored as 1 and 60 as 50; below API 34 the range
     * starts at 0.
     */
    suspend fun setOptionTwo(context: Context, i: Int) = getClearCachePreferences(context).edit()
        .putInt(context.getString(R.string.app_analyser_option), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) i.coerceIn(1, 50) else i.coerceIn(0, 50))
        .apply()

    suspend fun setOptionThree(context: Context, i: Int) = getClearCachePreferences(context)
        .edit().putInt(context.getString(R.string.cache_threshold), i).apply()

    suspend fun setOptionFour(context: Context, i: Int) = getClearCachePreferences(context)
        .edit().putInt(context.getString(R.string.cron_cache_service), i).apply()

    suspend fun setOptionFive(context: Context, i: Int) = getClearCachePreferences(context)
        .edit().putInt(context.getString(R.string.overlay_option_select), i).apply()

    /**
     * Getter defaults are 1, 25 or 0 (by API level), 2, 30 and 1, and each reads the same resource
     * key as its setter.
     */
    suspend fun getOptionOne(context: Context): Int {
        return getClearCachePreferences(context).getInt(context.getString(R.string.total_clear_cache), 1)
    }

    suspend fun getOptionTwo(context: Context): Int {
        val getInt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) 25 else 0
        return getClearCachePreferences(context).getInt(context.getString(R.string.app_analyser_option), getInt)
    }

    suspend fun getOptionThree(context: Context): Int {
        return getClearCachePreferences(context).getInt(context.getString(R.string.cache_threshold), 2)
    }

    suspend fun getOptionFour(context: Context): Int {
        return getClearCachePreferences(context).getInt(context.getString(R.string.cron_cache_service), 30)
    }

    suspend fun getOptionFive(context: Context): Int {
        return getClearCachePreferences(context).getInt(context.getString(R.string.overlay_option_select), 1)
    }

    /**
     * The order is stored as a string index into SortOrder values. A missing value reads as "0",
     * the first constant. A non-number or an index past the end, e.g. "9", throws and yields
     * DEFAULT.
     */
    suspend fun getSortOrder(context: Context): Enum<*> {
        return try {
            enumValues<SortOrder>()[Integer.parseInt(getClearCachePreferences(context).getString(context.getString(R.string.pref_sort_order), null) ?: 0.toString())]
        } catch (e: Exception) {
            SortOrder.DEFAULT
        }
    }

    suspend fun getClearCacheText(context: Context, loc: Locale): String? {
        // Key is Locale.toString plus a suffix, e.g. "en_US,clear_cache"; null when nothing was
        // saved.
        return getExtraSearchPreferences(context).getString("$loc,clear_cache", null)
    }

    suspend fun setClearCacheText(context: Context, loc: Locale, text: CharSequence?) {
        // Null, empty or whitespace-only text returns early and keeps any earlier value;
        // removeClearCacheText is what clears it.
        if (text.isNullOrEmpty() || text.trim().isEmpty())
            return
        getExtraSearchPreferences(context).edit().putString("$loc,clear_cache", text.toString()).apply()
    }

    suspend fun removeClearCacheText(context: Context, loc: Locale) {
        val fin = getExtraSearchPreferences(context)
        fin.edit().remove("$loc,clear_cache").apply()
    }

    suspend fun getStorageText(context: Context, loc: Locale): String? {
        return getExtraSearchPreferences(context).getString("$loc,storage", null)
    }

    suspend fun setStorageText(context: Context, loc: Locale, text: CharSequence?) {
        // Same blank-text rule as setClearCacheText, under the ",storage" suffix.
        if (text.isNullOrEmpty() || text.trim().isEmpty())
            return
        getExtraSearchPreferences(context).edit().putString("$loc,storage", text.toString()).apply()
    }

    suspend fun removeStorageText(context: Context, loc: Locale) {
        val fin = getExtraSearchPreferences(context)
        fin.edit().remove("$loc,storage").apply()
    }

    /**
     * Chooses ViewControllerApi30 on API 30 and later and CompatHelper below it, passing 4 and the
     * view to either one.
     */
    constructor(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewControllerApi30(4, view)
        } else {
            CompatHelper(4, view)
        }
    }

    constructor()

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    /**
     * Returning false tells the menu that this callback did not handle the submenu.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        return false
    }

    override fun onValuesChanged(first: Int, second: Int, third: Int, flag: Boolean) {}

    override fun onResult(code: Int, data: Serializable?) {}

    override fun provideSummary(preference: Preference): CharSequence? {
        // The cast throws for any preference that is not an EditTextPreference; null or empty text
        // shows the not_set string.
        val editTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.context.getString(R.string.not_set) else editTextPreference.text
    }

    override fun onBoundsChanged(left: Int, top: Int, right: Int, bottom: Int) {}

    override fun onReset() {}

    override fun construct(): Any {
        // Every call returns a new, empty list.
        return ArrayList<Any>()
    }

    // 64 = PackageManager.GET_SIGNATURES
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException for an unknown package.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    // Compares the bundled provider installer module version with the one reported by the helper
    fun selectVersion(context: Context, helper: CompatHelper): SelectionResult {
        val result = SelectionResult()
        var localVersion = 0
        try {
            val descriptor = context.applicationContext.classLoader
                .loadClass("com.google.android.gms.dynamite.descriptors.com.google.android.gms.providerinstaller.dynamite.ModuleDescriptor")
            // The fields are static, so get(null) and getInt(null) read them with no instance.
            val idField: Field = descriptor.getDeclaredField("MODULE_ID")
            val versionField: Field = descriptor.getDeclaredField("MODULE_VERSION")
            if (!Objects.equals(idField.get(null), "com.google.android.gms.providerinstaller.dynamite")) {
                Log.e("DynamiteModule",
                    "Module descriptor id '" + idField.get(null) +
                        "' didn't match expected id 'com.google.android.gms.providerinstaller.dynamite'")
            } else {
                // localVersion stays 0 if the class is missing, the ID differs, or reflection
                // fails.
                localVersion = versionField.getInt(null)
            }
        } catch (e: ClassNotFoundException) {
            Log.w("DynamiteModule",
                "Local module descriptor class for com.google.android.gms.providerinstaller.dynamite not found.")
        } catch (e: Exception) {
            Log.e("DynamiteModule", "Failed to load module descriptor class: " + e.message)
        }
        result.localVersion = localVersion
        // Passes true to queryVersion only when no local version was found.
        val remoteVersion = if (localVersion != 0) helper.queryVersion(false, context) else helper.queryVersion(true, context)
        result.remoteVersion = remoteVersion
        val local = result.localVersion
        // Yields 0 when both versions are 0 and -1 when local is at least remote (e.g. 5 vs 3, or
        // 4 vs 4); otherwise 1 (e.g. 0 vs 7).
        result.selection = if (local == 0 && remoteVersion == 0) 0 else if (local >= remoteVersion) -1 else 1
        return result
    }
}
