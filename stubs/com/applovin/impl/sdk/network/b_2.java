// Stand-in for the AppLovin SDK internal com.applovin.impl.sdk.network.b (the AppLovin SDK is not served and not rebuilt): only the calls DeferredActionRunnable makes, which have nothing to act on here.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class b_2 {
    public static void e(b_2 target, d_2 postback, AppLovinPostbackListener listener) {
    }
}
