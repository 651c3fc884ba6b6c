// Stand-in for the AppLovin SDK internal com.applovin.impl.mediation.ads.MaxAdViewImpl (the AppLovin SDK is not served and not rebuilt): only the calls DeferredActionRunnable makes, which have nothing to act on here.
package com.applovin.impl.mediation.ads;

import com.applovin.impl.mediation.d_2;

public class MaxAdViewImpl {
    public static void m(MaxAdViewImpl target, a_2.a_3 ad, d_2.b_2 listener) {
    }
}
