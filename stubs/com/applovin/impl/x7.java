// Stand-in for the AppLovin SDK internal com.applovin.impl.x7 (the AppLovin SDK is not served and not rebuilt): only the calls DeferredActionRunnable makes, which have nothing to act on here.
package com.applovin.impl;

import com.applovin.impl.sdk.network.e_2;
import com.applovin.sdk.AppLovinPostbackListener;

public class x7 {
    public static void f(x7 target, e_2 postback, AppLovinPostbackListener listener) {
    }
}
