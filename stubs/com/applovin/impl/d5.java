// Stand-in for the AppLovin SDK internal com.applovin.impl.d5 (the AppLovin SDK is not served and not rebuilt): only the calls DeferredActionRunnable makes, which have nothing to act on here.
package com.applovin.impl;

public class d5 {
    public static void e(d5 target, r4 request, q4.a_2 result) {
    }
}
