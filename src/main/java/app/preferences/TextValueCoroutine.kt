package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder

/**
 * Stores the value as option one and returns Unit.
 */
suspend fun textValueCoroutine(context: Context, value: Int): Any {
    SettingsRepositoryHolder.options.setOptionOne(context, value)
    return Unit
}
