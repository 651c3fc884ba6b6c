package app.preferences

import androidx.preference.Preference
import app.ui.dialog.SettingsIntentClickListener
import app.ui.dialog.ThemedAlertDialogBuilder

/**
 * Asks before opening a system settings screen: kind 0 the accessibility settings, any other
 * kind the usage-access settings.
 */
class DisplayOSSettingsClickListener(
    private val fragment: SettingsFragment,
    private val kind: Int
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // requireContext throws when the fragment is not attached, so a click after detach fails
        // here.
        val context = fragment.requireContext()
        ThemedAlertDialogBuilder(context)
            .setTitle(preference.title)
            .setPositiveButton(android.R.string.ok, SettingsIntentClickListener(context, kind))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // True marks the click as handled, so the preference takes no default action.
        return true
    }
}
