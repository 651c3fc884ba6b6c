// Stand-in for the AppLovin SDK internal com.applovin.impl.q4 and its inner class q4.a (the AppLovin SDK is not served and not rebuilt); DeferredActionRunnable uses it only as an argument type.
package com.applovin.impl;

public class q4 {
    public static class a_2 {
    }
}
