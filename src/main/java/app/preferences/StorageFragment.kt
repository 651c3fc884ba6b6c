package app.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.ads.MaxAdView
import coroutines.SuspendBlock
import databinding.StorageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The home tab: used, total and free storage as text and as a donut, over a banner ad. */
class StorageFragment : Fragment() {
    lateinit var binding: StorageBinding

    lateinit var adView: MaxAdView

    @JvmField
    var usedSpaceText = ""

    @JvmField
    var totalSpaceText = ""

    @JvmField
    var freeSpaceText = ""

    /** Used space as a fraction of the total, 0 to 1. */
    @JvmField
    var usedFraction = 0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StorageBinding.inflate(inflater, container, false)
        // The listener is set before loadAd so that no load callback is missed.
        adView = MaxAdView(BANNER_AD_UNIT_ID, requireContext())
        adView.setListener(AdViewVisibilityListener(this))
        binding.adContainer.addView(adView)
        adView.loadAd()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This scope is cancelled when the view is destroyed, so no update reaches a destroyed
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            // The sizes are read off the main thread, then shown on it.
            withContext(Dispatchers.IO, StorageUsageCollector(this@StorageFragment, null).asBlock())
            // Runs only after the IO block returns, so the texts and fraction are filled in when
            // shown.
            withContext(Dispatchers.Main, StorageDonutUpdater(this@StorageFragment, null).asBlock())
        }
    }

    companion object {
        private const val BANNER_AD_UNIT_ID = "storage_banner"

        private const val UNITS = "KMGTPE"

        /** Bytes in binary units with one decimal, e.g. 1536 -> "1.5 KB"; below 1024, "512 B". */
        @JvmStatic
        fun formatSize(bytes: Long): String {
            var value = bytes.toDouble()
            var unit = 0
            // The bound stops at E; a Long never reaches 8 EB, so the loop ends by then anyway.
            while (value >= 1024 && unit < UNITS.length) {
                value /= 1024
                unit++
            }
            // E.g. 1048576 gives "1.0 MB". Negative sizes skip the loop and read "-5 B". The
            // default locale may print a decimal comma.
            return if (unit == 0) "$bytes B" else String.format("%.1f %sB", value, UNITS[unit - 1])
        }

        /** A compiled suspend lambda of StorageFragment, as the coroutine block it is. */
        @Suppress("UNCHECKED_CAST")
        private fun SuspendBlock.asBlock() = this as suspend CoroutineScope.() -> Any?
    }
}
