/*
 * When invoked, puts the given icon into a CacheHost's icon view.
 */
package app.cache.work

import android.graphics.drawable.Drawable

class ApplyAppIcon(private val host: CacheHost, private val icon: Drawable) {

    operator fun invoke() {
        host.iconView.setImageDrawable(icon)
    }
}
