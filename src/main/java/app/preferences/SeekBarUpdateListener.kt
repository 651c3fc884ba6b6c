package app.preferences

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import kotlinx.coroutines.launch
import java.io.Serializable

class SeekBarUpdateListener(
    private val seekBar: SeekBarPreference,
    private val context: Context,
    private val owner: SettingsFragment,
    private val update: suspend (Serializable) -> Unit,
    private val transform: suspend () -> Unit,
    private val finish: suspend (Float) -> Unit,
    private val preference: SeekBarPreference,
    private val hook: suspend () -> Unit
) : d0.o_2 {
    /**
     * Updates the summary right away, then hands the value and every callback to one job in the
     * fragment lifecycle scope.
     */
    override fun a(preference: Preference, serializable: Serializable?) {
        // A null or non-Int value makes this cast throw before any work starts.
        val value = serializable as Int
        seekBar.w(context.getString(2131951925, value))
        owner.lifecycleScope.launch(
            block = CacheLimitPreferenceJob(update, value, transform, finish, this.preference, hook, context)
        )
    }
}
