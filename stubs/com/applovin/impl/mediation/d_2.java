// Stand-in for the AppLovin SDK internal com.applovin.impl.mediation.d and its inner class d.b (the AppLovin SDK is not served and not rebuilt); DeferredActionRunnable uses it only as an argument type.
package com.applovin.impl.mediation;

public class d_2 {
    public static class b_2 {
    }
}
