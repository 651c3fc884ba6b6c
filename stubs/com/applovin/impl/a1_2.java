// Stand-in for the AppLovin SDK internal com.applovin.impl.a1 (the AppLovin SDK is not served and not rebuilt): only the calls DeferredActionRunnable makes, which have nothing to act on here.
package com.applovin.impl;

import com.applovin.impl.sdk.ad.b_2;
import completion.CompletionHandle;
import java.util.List;

public class a1_2 {
    public static void c(a1_2 target, b_2 ad, CompletionHandle completion) {
    }

    public static void a(a1_2 target, List<?> ads, CompletionHandle completion) {
    }
}
