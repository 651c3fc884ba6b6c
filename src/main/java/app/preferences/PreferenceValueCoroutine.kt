package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder
import java.io.Serializable
import kotlin.coroutines.Continuation

/**
 * Stores the value as option two and returns Unit.
 */
suspend fun preferenceValueCoroutine(context: Context, value: Int): Any {
    SettingsRepositoryHolder.options.setOptionTwo(context, value)
    return Unit
}

/** The writer a seek bar preference hands its new value to; the value must be an Int. */
class PreferenceValueCoroutine(private val context: Context, completion: Continuation<Unit>?) : suspend (Serializable) -> Unit {
    override suspend fun invoke(p1: Serializable) {
        preferenceValueCoroutine(context, p1 as Int)
    }
}
