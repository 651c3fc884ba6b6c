/*
 * When invoked, shows the given size text in a CacheHost's size view.
 */
package app.cache.work

class ApplyCacheSize(private val host: CacheHost, private val size: String) {

    operator fun invoke() {
        host.sizeView.text = size
    }
}
