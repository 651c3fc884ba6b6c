package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder
import java.util.Locale
import kotlin.coroutines.Continuation

suspend fun localeTextCoroutine(input: String, context: Context, locale: Locale): Any {
    // Only whitespace counts as empty, but a non-blank input is stored untrimmed.
    val len = input.trim().length
    val b = SettingsRepositoryHolder.localeTexts
    // A blank input removes the locale text rather than storing it.
    if (len == 0) {
        b.removeClearCacheText(context, locale)
    } else {
        b.setClearCacheText(context, locale, input)
    }
    return Unit
}

/** The writer of one locale text for the settings screen: stores the text, or removes it when blank. */
class LocaleTextCoroutine(
    private val context: Context,
    private val locale: Locale,
    completion: Continuation<Unit>?
) : suspend (String) -> Unit {
    override suspend fun invoke(p1: String) {
        localeTextCoroutine(p1, context, locale)
    }
}
