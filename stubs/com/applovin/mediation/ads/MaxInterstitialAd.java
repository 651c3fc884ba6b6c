// Stand-in for the AppLovin MAX SDK's public com.applovin.mediation.ads.MaxInterstitialAd (an ad service, not served and not rebuilt): no ad ever fills here unless a test calls setTestFill(true).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    /** The SDK's MaxErrorCode.NO_FILL: no ad network had an ad for the request. */
    static final MaxError NO_FILL = new MaxError() {
        @Override
        public int getCode() {
            return 204;
        }

        @Override
        public String getMessage() {
            return "No Fill";
        }
    };

    private static boolean testFill;

    private final String adUnitId;

    private MaxAdListener listener;

    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** For tests only: true makes the next loadAd() fill. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Reports the result on the main thread: onAdLoaded only after setTestFill(true), else onAdLoadFailed. */
    public void loadAd() {
        boolean fill = testFill;
        // One setTestFill(true) covers one load; the flag is read and cleared before posting.
        testFill = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loadedAd = () -> adUnitId;
            }
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded(loadedAd);
            } else {
                listener.onAdLoadFailed(adUnitId, NO_FILL);
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    /** Shows the loaded ad once: it is displayed and, as nothing is drawn here, hidden again. */
    public void showAd(Activity activity) {
        MaxAd ad = loadedAd;
        if (ad == null || listener == null) {
            return;
        }
        loadedAd = null;
        listener.onAdDisplayed(ad);
        listener.onAdHidden(ad);
    }
}
