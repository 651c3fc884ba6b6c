/*
 * Robolectric tests for the work continuations. The icon and size continuations fill a CacheHost's
 * views only once the main looper runs, and ClearAllContinuation empties the size cache through
 * CacheRepository. ServiceCleanerContinuation returns the service itself, or a night-mode context
 * once dark mode is stored.
 */
package app.cache.work

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.widget.*
import com.nainfomatics.clearcache.cachecleaner.R
import com.nainfomatics.clearcache.cachecleaner.StartTest
import com.nainfomatics.clearcache.cachecleaner.service.AppCacheCleanerService
import common.ClearCachePrefs
import kotlinx.coroutines.*
import model.CacheSize
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import repository.CacheRepository
import storage.SizeBucketCache

@RunWith(RobolectricTestRunner::class)
class WorkTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun continuationsFillHostViewsOnMain() {
        val icon = ColorDrawable(7)
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, icon)
        val host = CacheHost(ImageView(app), TextView(app))
        // The continuations run on the IO dispatcher, so their view updates have to go through the
        // main looper.
        val job = CoroutineScope(Dispatchers.IO).launch {
            AppIconContinuation(host, app.packageManager.getPackageInfo(app.packageName, 0))()
            CacheSizeContinuation(1536000, host)()
        }
        // While the main looper is not run, the icon is still unset after 300 ms. Idling the
        // looper until the job completes lets the updates through.
        Thread.sleep(300)
        assertNull(host.iconView.drawable)
        StartTest.idleUntil { job.isCompleted }
        assertSame(icon, host.iconView.drawable)
        // 1536000 bytes show as 1.46 MB, since 1536000 / 1048576 ≈ 1.46.
        assertEquals("1.46 MB", host.sizeView.text.toString())
    }

    @Test
    fun clearAllAndServiceContext() = runBlocking {
        val sizes = SizeBucketCache(17).apply { put("a", CacheSize(1)); put("b", CacheSize(2)) }
        // Clearing goes through CacheRepository.clearAll, which evicts every entry in the size
        // cache.
        ClearAllContinuation(CacheRepository(sizes))()
        assertEquals(0, sizes.size())

        val service = Robolectric.setupService(AppCacheCleanerService::class.java)
        // With no dark mode stored, the service itself comes back.
        assertSame(service, ServiceCleanerContinuation(service)())
        ClearCachePrefs.getClearCachePreferences(app).edit().putBoolean(app.getString(R.string.pref_dark_mode), true).commit()
        val night = ServiceCleanerContinuation(service)()
        // Once dark mode is stored, the returned context's configuration has the night bit set.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }
}
