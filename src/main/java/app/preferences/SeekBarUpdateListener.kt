/*
 * Handles changes on the maximum-cache-size seek bar. It retitles the bar from the new value, then
 * launches one job that carries the value, the three stored coroutines, the optional second
 * preference and the context.
 */
package app.preferences

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import com.nainfomatics.clearcache.cachecleaner.R
import kotlinx.coroutines.launch
import java.io.Serializable

class SeekBarUpdateListener(
    private val seekBar: SeekBarPreference,
    private val context: Context,
    private val owner: SettingsFragment,
    private val update: suspend (Serializable) -> Unit,
    private val transform: suspend () -> Int,
    private val finish: suspend (Int) -> Unit,
    private val preference: SeekBarPreference?,
    private val hook: suspend () -> Int
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, serializable: Any?): Boolean {
        // The new value must be an Int, or the cast throws.
        val value = serializable as Int
        seekBar.title = context.getString(R.string.title_max_cache_size, value)
        // The job runs in the fragment's lifecycle scope, so it is cancelled if the fragment is
        // destroyed.
        owner.lifecycleScope.launch(
            block = CacheLimitPreferenceJob(update, value, transform, finish, this.preference, hook, context)
        )
        // True lets the preference keep the value.
        return true
    }
}
