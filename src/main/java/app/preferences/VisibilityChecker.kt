package app.preferences

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.settings.SettingsRepositoryHolder
import app.ui.dialog.FormValueClickListener
import app.ui.dialog.ThemedAlertDialogBuilder
import kotlinx.coroutines.launch
import ui.PreferenceValueHandler

/**
 * Removes the entry picked in a dialog from the stored set: the two dependent preferences are then
 * enabled by what is left, and the removal is shown in a message.
 */
class VisibilityChecker(
    private val fragment: SettingsFragment,
    private val context: Context,
    private val autoClearPref: Preference?,
    private val cachePref: Preference?
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.lifecycleScope.launch {
            val entries = SettingsRepositoryHolder.entries.load(context).toList()
            val builder = ThemedAlertDialogBuilder(context)
            val spinner = Spinner(builder.context)
            spinner.adapter = ArrayAdapter(builder.context, android.R.layout.simple_spinner_dropdown_item, entries)
            val handler = PreferenceValueHandler { entry ->
                fragment.lifecycleScope.launch {
                    updateCacheSize(context, entry, fragment, autoClearPref, cachePref)
                }
            }
            builder.setTitle(preference.title)
                .setView(spinner)
                .setPositiveButton(android.R.string.ok, FormValueClickListener(handler, spinner, 2))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        return true
    }
}
