package app.cache.work

import android.widget.ImageView
import android.widget.TextView

/** The views that show one app's icon and cache size. */
class CacheHost(@JvmField val iconView: ImageView, @JvmField val sizeView: TextView)
