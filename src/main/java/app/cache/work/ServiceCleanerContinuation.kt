/*
 * Returns withLightMode's result: a night-mode configuration context when dark mode is enabled,
 * otherwise the service itself.
 */
package app.cache.work

import app.cache.util.CacheUtils.Companion.withLightMode
import com.nainfomatics.clearcache.cachecleaner.service.AppCacheCleanerService

import android.content.Context

class ServiceCleanerContinuation(private val service: AppCacheCleanerService) {

    suspend operator fun invoke(): Context {
        return service.withLightMode()
    }
}
