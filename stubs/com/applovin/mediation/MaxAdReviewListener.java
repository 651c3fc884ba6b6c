// Stand-in for the AppLovin MAX SDK's public com.applovin.mediation.MaxAdReviewListener (an ad service, not served and not rebuilt).
package com.applovin.mediation;

public interface MaxAdReviewListener {
    void onCreativeIdGenerated(String creativeId, MaxAd ad);
}
