// Stand-in for the AppLovin SDK's public com.applovin.sdk.AppLovinPostbackListener (an ad service, not served and not rebuilt).
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);

    void onPostbackFailure(String url, int errorCode);
}
