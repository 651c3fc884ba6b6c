package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder
import java.util.Locale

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
