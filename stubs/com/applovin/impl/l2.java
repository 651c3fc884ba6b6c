// Stand-in for the AppLovin SDK internal com.applovin.impl.l2 (the AppLovin SDK is not served and not rebuilt): only the call DeferredActionRunnable makes.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;

public class l2 {
    /** Hands the ad's creative id to the review listener. */
    public static void B(MaxAdReviewListener listener, String creativeId, MaxAd ad) {
        listener.onCreativeIdGenerated(creativeId, ad);
    }
}
