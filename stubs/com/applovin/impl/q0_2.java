// Stand-in for the AppLovin SDK internal com.applovin.impl.q0 (the AppLovin SDK is not served and not rebuilt); DeferredActionRunnable uses it only as an argument type.
package com.applovin.impl;

public class q0_2 {
}
