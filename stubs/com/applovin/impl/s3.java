// Stand-in for the AppLovin SDK internal com.applovin.impl.s3 (the AppLovin SDK is not served and not rebuilt): only the calls DeferredActionRunnable makes, which have nothing to act on here.
package com.applovin.impl;

import android.view.View;
import java.util.List;

public class s3 {
    public static void d(s3 target, String name, Runnable action) {
    }

    public static void g(s3 target, View view, List<?> views) {
    }
}
