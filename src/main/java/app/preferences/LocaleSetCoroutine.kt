package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * Mode 0 reads the clear cache text; every other mode reads the storage text.
 */
suspend fun localeSetCoroutine(mode: Int, context: Context, locale: Locale): String? = when (mode) {
    0 -> SettingsRepositoryHolder.localeTexts.getClearCacheText(context, locale)
    else -> SettingsRepositoryHolder.localeTexts.getStorageText(context, locale)
}

/** The loader of one locale text for the settings screen; no stored text reads as empty. */
class LocaleSetCoroutine(
    private val context: Context,
    private val locale: Locale,
    completion: Continuation<Unit>?,
    private val mode: Int
) : suspend () -> CharSequence {
    override suspend fun invoke(): CharSequence = localeSetCoroutine(mode, context, locale) ?: ""
}
