package app.settings

import app.storage.Storage
import common.ClearCachePrefs

/** The app's one set of stores, under each name its callers use. */
object SettingsRepositoryHolder {
    @JvmField
    val clearCachePrefs = ClearCachePrefs()
    /**
     * All three names are one ClearCachePrefs, so a change through one shows through all.
     */
    @JvmField
    val options = clearCachePrefs
    @JvmField
    val localeTexts = clearCachePrefs

    @JvmField
    val storage = Storage()
    /**
     * Every name from here down is the same Storage object.
     */
    @JvmField
    val cacheSize = storage
    @JvmField
    val instance = storage
    @JvmField
    val entries = storage
    @JvmField
    val settingsRepository = storage
    @JvmField
    val settings = storage
}
