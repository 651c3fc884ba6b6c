package app.preferences

import android.content.Context
import app.model.ByteSize
import app.settings.SettingsRepositoryHolder
import app.ui.ShowMessageRunnable
import com.nainfomatics.clearcache.cachecleaner.R
import kotlin.coroutines.Continuation

suspend fun localeCheckCoroutine(input: String, context: Context, activity: SettingsFragment): Any {
    try {
        // A parse failure is caught below and shown as a message instead of being thrown.
        val size = ByteSize.parse(input).bytes
        val c = SettingsRepositoryHolder.cacheSize
        // A positive size is stored with a lower bound of 1024, otherwise the limit is cleared
        if (size > 0L) {
            // Sizes from 1 to 1024 are stored as 1024, so 500 becomes 1024 and 4096 stays 4096.
            c.setSizeLimit(context, if (size <= 1024L) 1024L else size)
        } else {
            c.clearSizeLimit(context)
        }
    } catch (e: Exception) {
        // The message is posted to the UI thread because this coroutine may run elsewhere.
        activity.requireActivity().runOnUiThread(ShowMessageRunnable(R.string.size_unreadable, 1, activity, emptyArray()))
    }
    return Unit
}

/** The writer of the typed size limit: parses and stores it, or shows why it could not be read. */
class LocaleCheckCoroutine(
    private val fragment: SettingsFragment,
    private val context: Context,
    completion: Continuation<Unit>?
) : suspend (String) -> Unit {
    override suspend fun invoke(p1: String) {
        localeCheckCoroutine(p1, context, fragment)
    }
}
