// Stand-in for the AppLovin SDK internal com.applovin.impl.u0 (the AppLovin SDK is not served and not rebuilt): only the calls DeferredActionRunnable makes, which have nothing to act on here.
package com.applovin.impl;

import android.app.Activity;

public class u0_2 {
    public static void b(u0_2 target, q0_2 ad, Activity activity) {
    }
}
