// Stand-in for the AppLovin MAX SDK's public com.applovin.mediation.MaxAdViewAdListener (an ad service, not served and not rebuilt): a banner's listener.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
