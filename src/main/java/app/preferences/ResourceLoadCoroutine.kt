package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder
import kotlin.coroutines.Continuation

/**
 * Modes 0 to 5 pick a single stored setting; any other mode loads the entries and passes them
 * back as a list.
 */
suspend fun resourceLoadCoroutine(mode: Int, context: Context): Any = when (mode) {
    0 -> SettingsRepositoryHolder.options.getOptionTwo(context)
    1 -> SettingsRepositoryHolder.cacheSize.getSizeLimit(context)
    2 -> SettingsRepositoryHolder.options.getOptionOne(context)
    3 -> SettingsRepositoryHolder.options.getOptionFour(context)
    4 -> SettingsRepositoryHolder.options.getOptionFive(context)
    5 -> SettingsRepositoryHolder.options.getOptionThree(context)
    else -> SettingsRepositoryHolder.entries.load(context).toList()
}

/**
 * The loader of one seek bar's stored value (modes 0 and 2 to 5), as the settings screen calls it.
 * Mode 1, the size limit, is a Long: its readers call resourceLoadCoroutine with [mode] themselves.
 */
class ResourceLoadCoroutine(
    val context: Context,
    completion: Continuation<Unit>?,
    val mode: Int
) : suspend () -> Int {
    override suspend fun invoke(): Int = resourceLoadCoroutine(mode, context) as Int
}
