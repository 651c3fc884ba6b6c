package com.nainfomatics.clearcache.cachecleaner.ui.activity

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cache.TypedWrapper
import app.preferences.checkCacheStatus
import com.applovin.mediation.ads.MaxInterstitialAd
import com.nainfomatics.clearcache.cachecleaner.R
import databinding.MainBinding
import home.ActivityCallback
import home.ActivityJob
import home.NavigationHandler
import kotlinx.coroutines.launch

/** The app's one activity: a bottom navigation over the storage, notifications and settings screens. */
class AppCacheCleanerActivity : AppCompatActivity() {
    lateinit var binding: MainBinding

    lateinit var interstitialAd: MaxInterstitialAd

    /** Failed interstitial loads in a row; the retry delay grows with it. */
    @JvmField
    var retryAttempt = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored night mode is applied before the activity is created, so it is not recreated for it.
        lifecycleScope.launch { checkCacheStatus(this@AppCacheCleanerActivity) }
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shown so that each tab's indicator appears.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        interstitialAd = MaxInterstitialAd(INTERSTITIAL_AD_UNIT_ID)
        // The kind 1 wrapper gets the activity, so the ad callbacks can reach it.
        interstitialAd.setListener(TypedWrapper(KIND_AD_LISTENER, this))
        interstitialAd.loadAd()

        (binding.bottomNav.menu as MenuBuilder).setCallback(TypedWrapper(KIND_NAVIGATION, NavigationHandler(this)))
        // Set after the menu callback is installed, so this first selection goes through it.
        binding.bottomNav.selectedItemId = R.id.navigation_home
    }

    /** Runs the job in the activity's scope and hands its result to the callback. */
    fun runTask(job: ActivityJob, callback: ActivityCallback) {
        // The job is cancelled with the activity, and the callback is then never called.
        lifecycleScope.launch { callback(job()) }
    }

    fun showFragment(@StringRes titleRes: Int, fragment: Fragment) {
        // commit runs later on the main thread; replace removes whatever fragment the container
        // held.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        setTitle(titleRes)
    }

    companion object {
        /** Read by TypedWrapper only to have this class initialized. */
        @JvmField
        var initMarker = 0

        // TypedWrapper kinds that none of its own constructors uses.
        const val KIND_AD_LISTENER = 1
        /**
         * These kind numbers pick the wrapper's behaviour; changing one changes what the wrapper
         * does.
         */
        const val KIND_NAVIGATION = 2

        private const val INTERSTITIAL_AD_UNIT_ID = "main_interstitial"
    }
}
