// Stand-in for the AppLovin MAX SDK's public com.applovin.mediation.ads.MaxAdView (an ad service, not served and not rebuilt): a banner view that never fills unless a test calls setTestFill(true).
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private static boolean testFill;

    private final String adUnitId;

    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    /** For tests only: true makes the next loadAd() fill. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** Reports the result on the main thread: onAdLoaded only after setTestFill(true), else onAdLoadFailed. */
    public void loadAd() {
        boolean fill = testFill;
        // The fill flag is spent by this one load, so later loads fail with no fill again.
        testFill = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (fill) {
                MaxAd ad = () -> adUnitId;
                listener.onAdLoaded(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, MaxInterstitialAd.NO_FILL);
            }
        });
    }
}
