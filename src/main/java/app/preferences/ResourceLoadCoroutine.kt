package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder

/**
 * Modes 0 to 5 pick a single stored setting; any other mode loads the entries and passes them
 * through d2.d_2.F.
 */
suspend fun resourceLoadCoroutine(mode: Int, context: Context): Any = when (mode) {
    0 -> SettingsRepositoryHolder.options.getOptionThree(context)
    1 -> SettingsRepositoryHolder.cacheSize.getSizeLimit(context)
    2 -> SettingsRepositoryHolder.options.getOptionFour(context)
    3 -> SettingsRepositoryHolder.options.getOptionFive(context)
    4 -> SettingsRepositoryHolder.options.getOptionSix(context)
    5 -> SettingsRepositoryHolder.options.getOptionSeven(context)
    else -> d2.d_2.F(SettingsRepositoryHolder.entries.load(context))
}
