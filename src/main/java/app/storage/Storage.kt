package app.storage

import android.content.Context
import com.nainfomatics.clearcache.cachecleaner.R
import common.ClearCachePrefs

/**
 * The settings that ClearCachePrefs does not hold: the custom cache size limit, the stored set of
 * package entries and the dark-mode flag, in the same preferences file as the settings screen.
 */
class Storage {

    /**
     * Gives 0 when nothing is stored, the same as a stored 0, which callers read as no limit.
     */
    suspend fun getSizeLimit(context: Context): Long =
        ClearCachePrefs.getClearCachePreferences(context).getLong(SIZE_LIMIT, 0L)

    /**
     * apply writes to disk in the background, but the new value is readable at once.
     */
    suspend fun setSizeLimit(context: Context, size: Long) =
        ClearCachePrefs.getClearCachePreferences(context).edit().putLong(SIZE_LIMIT, size).apply()

    suspend fun clearSizeLimit(context: Context) =
        ClearCachePrefs.getClearCachePreferences(context).edit().remove(SIZE_LIMIT).apply()

    /**
     * A copy is returned, since the set SharedPreferences hands out must not be changed; a missing
     * key gives an empty set.
     */
    suspend fun loadPackages(context: Context): Set<String> =
        ClearCachePrefs.getClearCachePreferences(context).getStringSet(PACKAGES, null)?.toSet() ?: emptySet()

    suspend fun load(context: Context): Set<String> = loadPackages(context)

    /**
     * + builds a new set, which putStringSet needs in order to record the change.
     */
    suspend fun addPackage(context: Context, packageKey: String) =
        ClearCachePrefs.getClearCachePreferences(context).edit()
            .putStringSet(PACKAGES, loadPackages(context) + packageKey).apply()

    /** Removes packageKey from the stored set. */
    suspend fun prepare(context: Context, packageKey: String) =
        ClearCachePrefs.getClearCachePreferences(context).edit()
            .putStringSet(PACKAGES, loadPackages(context) - packageKey).apply()

    /**
     * The key is the settings screen's string resource, so its switch and this read share one
     * entry.
     */
    suspend fun checkStatus(context: Context): Boolean =
        ClearCachePrefs.getClearCachePreferences(context).getBoolean(context.getString(R.string.pref_dark_mode), false)

    suspend fun isDarkModeEnabled(context: Context): Boolean = checkStatus(context)

    companion object {
        // Renaming these keys leaves values already stored under the old names unread.
        const val SIZE_LIMIT = "storage_cache_size_limit"
        const val PACKAGES = "storage_packages"
    }
}
