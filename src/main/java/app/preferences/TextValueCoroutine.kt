package app.preferences

import android.content.Context
import app.settings.SettingsRepositoryHolder
import java.io.Serializable
import kotlin.coroutines.Continuation

/**
 * Stores the value as option one and returns Unit.
 */
suspend fun textValueCoroutine(context: Context, value: Int): Any {
    SettingsRepositoryHolder.options.setOptionOne(context, value)
    return Unit
}

/** The writer a seek bar preference hands its new value to; the value must be an Int. */
class TextValueCoroutine(private val context: Context, completion: Continuation<Unit>?) : suspend (Serializable) -> Unit {
    override suspend fun invoke(p1: Serializable) {
        textValueCoroutine(context, p1 as Int)
    }
}
