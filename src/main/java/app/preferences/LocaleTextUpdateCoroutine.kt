package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder
import java.util.Locale
import kotlin.coroutines.Continuation

suspend fun localeTextUpdateCoroutine(input: String, context: Context, locale: Locale): Any {
    // Blank input removes the storage text, and non-blank input is stored as given, untrimmed.
    val len = input.trim().length
    val b = SettingsRepositoryHolder.localeTexts
    if (len == 0) {
        b.removeStorageText(context, locale)
    } else {
        b.setStorageText(context, locale, input)
    }
    return Unit
}

/** The writer of one locale text for the settings screen: stores the text, or removes it when blank. */
class LocaleTextUpdateCoroutine(
    private val context: Context,
    private val locale: Locale,
    completion: Continuation<Unit>?
) : suspend (String) -> Unit {
    override suspend fun invoke(p1: String) {
        localeTextUpdateCoroutine(p1, context, locale)
    }
}
