package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder
import java.util.Locale

/**
 * Mode 0 reads the clear cache text; every other mode reads the storage text.
 */
suspend fun localeSetCoroutine(mode: Int, context: Context, locale: Locale): Any = when (mode) {
    0 -> SettingsRepositoryHolder.localeTexts.getClearCacheText(context, locale)
    else -> SettingsRepositoryHolder.localeTexts.getStorageText(context, locale)
}
