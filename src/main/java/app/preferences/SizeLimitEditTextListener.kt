package app.preferences

import android.content.Context
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import kotlinx.coroutines.launch

/** Puts the stored size limit, in bytes, into the size-limit dialog's text field; none leaves it empty. */
class SizeLimitEditTextListener(
    private val fragment: SettingsFragment,
    private val loader: ResourceLoadCoroutine,
    private val context: Context,
    private val kind: Int
) : EditTextPreference.OnBindEditTextListener {
    override fun onBindEditText(editText: EditText) {
        fragment.lifecycleScope.launch {
            // The cast assumes the loader's mode yields a Long; 0 means no limit is stored.
            val limit = resourceLoadCoroutine(loader.mode, context) as Long
            // The text arrives once the load completes, after the dialog has bound.
            editText.setText(if (limit == 0L) "" else limit.toString())
        }
    }
}
