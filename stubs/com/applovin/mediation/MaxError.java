// Stand-in for the AppLovin MAX SDK's public com.applovin.mediation.MaxError (an ad service, not served and not rebuilt): why an ad did not load or show.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
