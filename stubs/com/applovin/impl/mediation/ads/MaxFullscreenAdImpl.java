// Stand-in for the AppLovin SDK internal com.applovin.impl.mediation.ads.MaxFullscreenAdImpl and its inner class MaxFullscreenAdImpl.b (the AppLovin SDK is not served and not rebuilt): only the calls DeferredActionRunnable makes, which have nothing to act on here.
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxError;

public class MaxFullscreenAdImpl {
    public static class b_2 {
        public static void a(b_2 target, String adUnitId, MaxError error) {
        }
    }
}
