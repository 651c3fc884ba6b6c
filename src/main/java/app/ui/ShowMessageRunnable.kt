package app.ui

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows a string resource, formatted with the given arguments, as a Toast of the given duration (1 = long). */
class ShowMessageRunnable(
    private val messageRes: Int,
    private val duration: Int,
    private val fragment: Fragment,
    private val args: Array<String>
) : Runnable {
    override fun run() {
        // requireContext throws if the fragment has been detached by the time this runs.
        Toast.makeText(fragment.requireContext(), fragment.getString(messageRes, *args), duration).show()
    }
}
