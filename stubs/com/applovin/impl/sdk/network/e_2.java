// Stand-in for the AppLovin SDK internal com.applovin.impl.sdk.network.e (the AppLovin SDK is not served and not rebuilt); DeferredActionRunnable uses it only as an argument type.
package com.applovin.impl.sdk.network;

public class e_2 {
}
