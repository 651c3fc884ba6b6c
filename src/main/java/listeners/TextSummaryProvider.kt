package listeners

import androidx.preference.Preference
import app.preferences.SummaryFormatter
import kotlinx.coroutines.runBlocking

/**
 * The summary of a settings text preference: kind 2 the formatted size limit (source: a
 * SummaryFormatter), kind 3 the stored locale text (source: a `suspend () -> CharSequence` loader).
 */
class TextSummaryProvider(private val kind: Int, private val source: Any) : Preference.SummaryProvider<Preference> {
    /**
     * runBlocking holds the calling thread until the summary is computed, even when the source
     * suspends.
     */
    override fun provideSummary(preference: Preference): CharSequence = runBlocking {
        if (kind == 2) {
            (source as SummaryFormatter).format()
        } else {
            // Every kind other than 2 is taken as a loader; a wrong source type throws
            // ClassCastException.
            @Suppress("UNCHECKED_CAST")
            (source as suspend () -> CharSequence)()
        }
    }
}
