// Stand-in for the AppLovin SDK internal com.applovin.impl.mediation.ads.a and its inner class a.a (the AppLovin SDK is not served and not rebuilt); DeferredActionRunnable uses it only as an argument type.
package com.applovin.impl.mediation.ads;

public class a_2 {
    public static class a_3 {
    }
}
