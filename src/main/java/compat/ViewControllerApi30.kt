/*
 * Holds a view with an int kind, both read by Java as plain fields.
 */
package compat

import android.view.View

class ViewControllerApi30(@JvmField val kind: Int, @JvmField val view: View)
