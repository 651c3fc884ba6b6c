// Stand-in for the AppLovin SDK internal com.applovin.impl.y1 (the AppLovin SDK is not served and not rebuilt); DeferredActionRunnable uses it only as an argument type.
package com.applovin.impl;

public class y1_2 {
}
