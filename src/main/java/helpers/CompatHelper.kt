package helpers

import android.content.Context
import android.view.View
import com.google.android.gms.dynamite.DynamiteModule

/**
 * queryVersion reads only context; kind, view and force have no part in it.
 */
class CompatHelper(@JvmField val kind: Int, @JvmField val view: View) {

    /** The provider installer module's version as Google Play services reports it, 0 when it has none. */
    fun queryVersion(force: Boolean, context: Context): Int =
        DynamiteModule.getRemoteVersion(context, "com.google.android.gms.providerinstaller.dynamite")
}
