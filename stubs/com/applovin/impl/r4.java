// Stand-in for the AppLovin SDK internal com.applovin.impl.r4 (the AppLovin SDK is not served and not rebuilt); DeferredActionRunnable uses it only as an argument type.
package com.applovin.impl;

public class r4 {
}
