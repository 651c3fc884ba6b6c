/*
 * Checks three dialog helpers. ThemedAlertDialogBuilder resolves the Material alert style whatever
 * theme its context carries. FormValueClickListener hands a trimmed EditText string, or a
 * Spinner's selected item, to its handler. SettingsIntentClickListener starts a settings screen
 * chosen by its index. After each click the shadow application's queue of started activities is
 * read to see what was launched.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent.*
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.*
import com.nainfomatics.clearcache.cachecleaner.service.AppCacheCleanerService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import prompt.InputValueHandler
import ui.PreferenceValueHandler
import ui.SpinnerValueHandler

@RunWith(RobolectricTestRunner::class)
class DialogTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun buildsInMaterialAlertTheme() {
        // Resolves alertDialogStyle in the context's theme to a resource id, so two themes can be
        // compared by number.
        fun style(c: Context) = TypedValue().also { c.theme.resolveAttribute(android.R.attr.alertDialogStyle, it, true) }.resourceId
        val holo = ContextThemeWrapper(app, android.R.style.Theme_Holo_Light)
        val dialog = ThemedAlertDialogBuilder(holo).create()
        // The dialog is built from a Holo context, yet it resolves the same alert style as
        // Theme_Material_Dialog_Alert.
        assertEquals(style(ContextThemeWrapper(app, android.R.style.Theme_Material_Dialog_Alert)), style(dialog.context))
    }

    @Test
    fun handsTrimmedTextOrSelectedItem() {
        val got = mutableListOf<String>()
        // " a \n" trims to "a" before it reaches the handler.
        val edit = EditText(app).apply { setText(" a \n") }
        val spinner = Spinner(app).apply {
            adapter = ArrayAdapter(app, android.R.layout.simple_list_item_1, listOf("x", "y"))
            // Selects "y" without animating, so the selected item is set before the clicks.
            setSelection(1, false)
        }
        // Each handler type gets the same value from the same widget: "a" from the text field and
        // "y" from the spinner.
        FormValueClickListener(PreferenceValueHandler { got += it }, edit, 0).onClick(null, 0)
        FormValueClickListener(InputValueHandler { got += it }, edit, 3).onClick(null, 0)
        FormValueClickListener(SpinnerValueHandler { got += it }, spinner, 1).onClick(null, 0)
        FormValueClickListener(PreferenceValueHandler { got += it }, spinner, 2).onClick(null, 0)
        assertEquals(listOf("a", "a", "y", "y"), got)
    }

    @Test
    fun opensSettingsScreens() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun next() = shadowOf(app).nextStartedActivity?.run { action to flags }
        // Index 0 from an Activity opens accessibility settings with FLAG_ACTIVITY_NO_HISTORY
        // alone.
        SettingsIntentClickListener(activity, 0).onClick(null, 0)
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS" to FLAG_ACTIVITY_NO_HISTORY, next())
        // Started from a Service, index 1 also needs FLAG_ACTIVITY_NEW_TASK, because there is no
        // activity task to join.
        SettingsIntentClickListener(Robolectric.buildService(AppCacheCleanerService::class.java).get(), 1).onClick(null, 0)
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS" to (FLAG_ACTIVITY_NO_HISTORY or FLAG_ACTIVITY_NEW_TASK), next())
        // A null context starts nothing for either index, which is why the queue is empty
        // afterwards.
        SettingsIntentClickListener(null, 0).onClick(null, 0)
        SettingsIntentClickListener(null, 1).onClick(null, 0)
        assertNull(next())
    }
}
