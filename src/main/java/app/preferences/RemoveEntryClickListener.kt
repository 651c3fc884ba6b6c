package app.preferences

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import kotlinx.coroutines.launch
import ui.PreferenceValueHandler

/**
 * Removes the entry picked in a dialog from the stored set: the two dependent preferences are then
 * enabled by what is left, and the removal is shown in a message.
 */
class RemoveEntryClickListener(
    private val fragment: SettingsFragment,
    private val context: Context,
    private val autoClearPref: Preference?,
    private val cachePref: Preference?
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // updateCacheSize gets the picked entry and both dependent preferences, either of which
        // may be null.
        val handler = PreferenceValueHandler { entry ->
            fragment.lifecycleScope.launch {
                updateCacheSize(context, entry, fragment, autoClearPref, cachePref)
            }
        }
        // Variant 2 marks the removal dialog; EntryClickListener's picker passes 1.
        showEntryDialog(fragment, context, preference.title, handler, 2)
        return true
    }
}
