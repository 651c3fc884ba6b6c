package app.preferences

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.cache.util.CacheUtils
import app.settings.SettingsRepositoryHolder
import app.ui.dialog.FormValueClickListener
import app.ui.dialog.ThemedAlertDialogBuilder
import com.nainfomatics.clearcache.cachecleaner.R
import functions.ValueProvider
import kotlinx.coroutines.launch
import ui.PreferenceValueHandler
import ui.SpinnerValueHandler

/** The click listeners of the stored set's preferences; the constructor's argument order picks one. */
class EntryClickListener private constructor(
    private val fragment: SettingsFragment,
    private val context: Context,
    private val kind: Int
) : Preference.OnPreferenceClickListener {

    /** Adds an entry typed into a dialog's text field to the stored set, then rebinds the screen. */
    constructor(context: Context, fragment: SettingsFragment) : this(fragment, context, 0)

    /** Opens the system settings of the app picked from the stored set in a dialog. */
    constructor(fragment: SettingsFragment, context: Context) : this(fragment, context, 1)

    /**
     * Kind 0 comes from the context-first constructor; any other kind opens the picker.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        if (kind == 0) {
            val builder = ThemedAlertDialogBuilder(context)
            val editText = EditText(builder.context)
            // The entry is stored before updateEnabledState runs, so the dependent preferences see
            // the set that holds it.
            val handler = PreferenceValueHandler { entry ->
                fragment.lifecycleScope.launch {
                    // The entries form a set, so adding one already stored leaves it unchanged.
                    SettingsRepositoryHolder.storage.addPackage(context, entry)
                    fragment.updateEnabledState(
                        context,
                        preference,
                        fragment.findPreference(context.getString(R.string.pref_open_app_settings)),
                        fragment.findPreference(context.getString(R.string.pref_remove_entry))
                    )
                }
            }
            // Variant 0 goes with the EditText form; the Spinner dialogs pass 1 and 2.
            showFormDialog(builder, preference.title, editText, handler, 0)
            return true
        }
        val handler = SpinnerValueHandler { entry -> CacheUtils.openAppSettings(context, entry) }
        // The dialog is built in a coroutine, so this returns before it appears.
        showEntryDialog(fragment, context, preference.title, handler, 1)
        return true
    }
}

/** Shows the stored entries in a Spinner dialog whose OK hands the picked one to the handler. */
internal fun showEntryDialog(fragment: SettingsFragment, context: Context, title: CharSequence?, handler: ValueProvider, variant: Int) {
    // The fragment's lifecycle scope is cancelled when the fragment is destroyed, and a dialog
    // still loading is then not shown.
    fragment.lifecycleScope.launch {
        // The cast throws if mode -1 yields anything other than a List.
        val entries = resourceLoadCoroutine(-1, context) as List<*>
        val builder = ThemedAlertDialogBuilder(context)
        // Built on the builder's context so the Spinner takes the dialog's theme.
        val spinner = Spinner(builder.context)
        // With no stored entries the Spinner is empty, and the dialog is still shown.
        spinner.adapter = ArrayAdapter(builder.context, android.R.layout.simple_spinner_dropdown_item, entries)
        showFormDialog(builder, title, spinner, handler, variant)
    }
}

/** Shows a dialog holding one form view; OK hands its value to the handler (FormValueClickListener's variant). */
private fun showFormDialog(builder: ThemedAlertDialogBuilder, title: CharSequence?, view: View, handler: ValueProvider, variant: Int) {
    builder.setTitle(title)
        .setView(view)
        .setPositiveButton(android.R.string.ok, FormValueClickListener(handler, view, variant))
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
