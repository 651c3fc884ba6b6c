/*
 * Passes the Context to the fragment's initPreferences, nothing else.
 */
package app.preferences

import android.content.Context

suspend fun requestCachePermission(
    context: SettingsFragment,
    aciivity: Context
) {
    context.initPreferences(aciivity)
}
