// Stand-in for the AppLovin SDK internal com.applovin.impl.z1 (the AppLovin SDK is not served and not rebuilt): only the calls DeferredActionRunnable makes, which have nothing to act on here.
package com.applovin.impl;

import java.util.List;

public class z1_2 {
    public static void b(z1_2 target, y1_2 item, List<?> items) {
    }
}
