// Stand-in for the AppLovin SDK internal com.applovin.impl.sdk.network.d (the AppLovin SDK is not served and not rebuilt); DeferredActionRunnable uses it only as an argument type.
package com.applovin.impl.sdk.network;

public class d_2 {
}
