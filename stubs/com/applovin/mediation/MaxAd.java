// Stand-in for the AppLovin MAX SDK's public com.applovin.mediation.MaxAd (an ad service, not served and not rebuilt): a loaded ad.
package com.applovin.mediation;

/**
 * The SDK's MaxAd also declares getFormat, getNetworkName and more.
 */
public interface MaxAd {
    String getAdUnitId();
}
