package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder

/**
 * Stores the value as option two and returns Unit.
 */
suspend fun preferenceValueCoroutine(context: Context, value: Int): Any {
    SettingsRepositoryHolder.options.setOptionTwo(context, value)
    return Unit
}
