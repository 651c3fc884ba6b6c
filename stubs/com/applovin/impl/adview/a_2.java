// Stand-in for the AppLovin SDK internal com.applovin.impl.adview.a (the AppLovin SDK is not served and not rebuilt): only the calls DeferredActionRunnable makes, which have nothing to act on here.
package com.applovin.impl.adview;

public class a_2 {
    public static void m(a_2 target, String first, String second) {
    }
}
