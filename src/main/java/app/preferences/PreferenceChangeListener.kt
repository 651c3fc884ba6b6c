package app.preferences

import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The text preferences' listeners. Kinds 0 and 2 (owner: the fragment, action: a
 * `suspend (String) -> Unit` writer) hand the new text to the writer in the fragment's lifecycle
 * scope: kind 0 the size limit, kind 2 the locale text. Kind 1 (owner: the default text, action:
 * a `suspend () -> CharSequence` loader) fills the dialog's text field with the stored text and
 * shows the default text as its hint.
 */
class PreferenceChangeListener(
    private val owner: Any,
    private val kind: Int,
    private val action: Any
) : Preference.OnPreferenceChangeListener, EditTextPreference.OnBindEditTextListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The action's type is not checked; a listener of the wrong kind fails with
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val writer = action as suspend (String) -> Unit
        (owner as SettingsFragment).lifecycleScope.launch {
            writer(newValue as String)
        }
        // True lets the preference store the new value at once; the writer runs later in the
        // coroutine.
        return true
    }

    override fun onBindEditText(editText: EditText) {
        @Suppress("UNCHECKED_CAST")
        val loader = action as suspend () -> CharSequence
        // runBlocking waits on the calling thread so the field is filled before the dialog shows.
        editText.setText(runBlocking { loader() })
        editText.hint = owner as CharSequence
    }
}
