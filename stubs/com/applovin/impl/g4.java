// Stand-in for the AppLovin SDK internal com.applovin.impl.g4 and its inner class g4.b (the AppLovin SDK is not served and not rebuilt): only the calls DeferredActionRunnable makes, which have nothing to act on here.
package com.applovin.impl;

import java.util.concurrent.Executor;

public class g4 {
    public static void a(g4 target, Executor executor, b_2 listener) {
    }

    public static class b_2 {
    }
}
