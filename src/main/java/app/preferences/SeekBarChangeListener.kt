/*
 * Reacts to a change on one seek bar preference. It retitles the bar with the new value at once,
 * then launches a job in the fragment's lifecycle scope that hands the value to the stored writer.
 * The kind, fixed at construction, picks both the title text and the job class: 0, 1, 2, or any
 * other value.
 */
package app.preferences

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import com.nainfomatics.clearcache.cachecleaner.R
import kotlinx.coroutines.launch
import java.io.Serializable

class SeekBarChangeListener(
    private val seekBar: SeekBarPreference,
    private val context: Context,
    private val owner: SettingsFragment,
    private val action: suspend (Serializable) -> Unit,
    private val kind: Int
) : Preference.OnPreferenceChangeListener {
    /**
     * The new value must be an Int, or the cast throws. The title is set before the job is
     * launched.
     */
    override fun onPreferenceChange(preference: Preference, serializable: Any?): Boolean {
        when (kind) {
            // Kind 0: for example, value 3 gives the auto-clear title formatted with 3.
            0 -> {
                val value = serializable as Int
                seekBar.title = context.getString(R.string.title_auto_clear, value)
                owner.lifecycleScope.launch(block = CacheStoreJob(action, value))
            }
            1 -> {
                val value = serializable as Int
                seekBar.title = context.getString(R.string.title_max_large_package, value)
                owner.lifecycleScope.launch(block = CacheRemoveJob(action, value))
            }
            2 -> {
                val value = serializable as Int
                seekBar.title = context.getString(R.string.title_min_cache_age, value)
                owner.lifecycleScope.launch(block = CacheWriteJob(action, value))
            }
            else -> {
                // Any kind other than 0 to 2 lands here, including negative ones.
                val value = serializable as Int
                // A positive value gets its own formatted summary, zero or less a fixed one
                val text = if (value > 0) context.getString(R.string.title_percent, value) else context.getString(R.string.title_percent_off)
                seekBar.title = text
                owner.lifecycleScope.launch(block = CacheIndexJob(action, value))
            }
        }
        // Returning true lets the preference accept and save the new value.
        return true
    }
}
