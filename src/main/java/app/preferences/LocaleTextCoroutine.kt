package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder
import java.util.Locale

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
