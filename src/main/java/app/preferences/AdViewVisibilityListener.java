/*
 * Shows or hides a StorageFragment's ad banner depending on how each ad load ends. A failed load
 * removes the banner and a successful one shows it. Every other ad event only has its arguments
 * checked for null and changes nothing. Both load callbacks read the banner from the fragment's
 * adView field, so that field must be set before any load result arrives.
 */
package app.preferences;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class AdViewVisibilityListener implements MaxAdViewAdListener {

    /**
     * The fragment whose adView the two load callbacks toggle.
     */
    public final StorageFragment fragment;

    public AdViewVisibilityListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdClicked(MaxAd ad) {
        // Clicks, collapses, expansions, displays and hides need no UI change, so these bodies end
        // after the null check.
        checks.KotlinIntrinsics.checkParameterNotNull(ad, "ad");
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdCollapsed(MaxAd ad) {
        checks.KotlinIntrinsics.checkParameterNotNull(ad, "ad");
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        checks.KotlinIntrinsics.checkParameterNotNull(ad, "ad");
        checks.KotlinIntrinsics.checkParameterNotNull(error, "error");
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(MaxAd ad) {
        checks.KotlinIntrinsics.checkParameterNotNull(ad, "ad");
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdExpanded(MaxAd ad) {
        checks.KotlinIntrinsics.checkParameterNotNull(ad, "ad");
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdHidden(MaxAd ad) {
        checks.KotlinIntrinsics.checkParameterNotNull(ad, "ad");
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        checks.KotlinIntrinsics.checkParameterNotNull(adUnitId, "adUnitId");
        checks.KotlinIntrinsics.checkParameterNotNull(error, "error");
        View view = this.fragment.adView;
        if (view != null) {
            // 8 is View.GONE, so the banner also gives up its layout space instead of leaving a
            // blank gap.
            view.setVisibility(8);
        } else {
            // An unset adView is treated as an error, and throw null makes sure this branch ends
            // in an exception even if the helper returns.
            checks.KotlinIntrinsics.throwUninitialized("adView");
            throw null;
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoaded(MaxAd ad) {
        checks.KotlinIntrinsics.checkParameterNotNull(ad, "ad");
        View view = this.fragment.adView;
        if (view != null) {
            // 0 is View.VISIBLE, which undoes any GONE set by an earlier failed load.
            view.setVisibility(0);
        } else {
            checks.KotlinIntrinsics.throwUninitialized("adView");
            throw null;
        }
    }
}
