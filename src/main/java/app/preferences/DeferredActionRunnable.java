/*
 * Packs a small action and up to three values into a Runnable so it can be handed off and run
 * later. The variant chosen at construction decides, in run, how the first, second and third
 * fields are cast and which code receives them. Variant 0 toggles two preferences, variant 1
 * starts emoji font loading, and every other variant forwards its three values unchanged to a
 * static method.
 */
package app.preferences;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.preference.Preference;

import com.applovin.impl.a1_2;
import com.applovin.impl.d5;
import com.applovin.impl.g4;
import com.applovin.impl.l2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.q0_2;
import com.applovin.impl.q4;
import com.applovin.impl.r4;
import com.applovin.impl.s3;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.u0_2;
import com.applovin.impl.x7;
import com.applovin.impl.y1_2;
import com.applovin.impl.z1_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;

import completion.CompletionHandle;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import support.EmojiFontLoader;

/* Runs one of several deferred actions, chosen by variant, on its three stored arguments. */
public final class DeferredActionRunnable implements Runnable {

    /**
     * Selects the branch of run; any value outside 0 to 15 falls to the default branch.
     */
    public final int variant;

    public final Object first;

    public final Object third;

    public final Object second;

    /**
     * Variant 0 only. The Set is the middle parameter but is stored in third, and run reads it
     * from there.
     */
    public DeferredActionRunnable(Preference first, Set third, Preference second) {
        this.variant = 0;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * General form: obj goes to first, obj2 to second and obj3 to third, in parameter order,
     * unlike the variant-0 constructor.
     */
    public DeferredActionRunnable(Object obj, Object obj2, Object obj3, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                Preference preference;
                Preference preference2 = (Preference) this.first;
                Set set = (Set) this.third;
                // Each preference is optional and is skipped when null, but the set must not be
                // null. Both preferences end up enabled exactly when the set has at least one
                // element, so an empty set disables both.
                if (preference2 != null) {
                    preference2.setEnabled(!set.isEmpty());
                }
                preference = (Preference) this.second;
                if (preference != null) {
                    preference.setEnabled(!set.isEmpty());
                }
                return;
            case 1:
                EmojiFontLoader loader = (EmojiFontLoader) this.first;
                EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                // Calling getClass throws a NullPointerException here if the loader is null,
                // before any work starts.
                loader.getClass();
                try {
                    FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(loader.context);
                    if (config != null) {
                        // The font data is loaded on the supplied pool rather than on the calling
                        // thread.
                        config.setLoadingExecutor(threadPoolExecutor);
                        androidx.emoji2.text.k_2.load(config, new androidx.emoji2.text.k_2(callback, threadPoolExecutor));
                        return;
                    }
                    // Thrown inside the try so that the catch below reports it through the same
                    // failure path as any other error.
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    // Any failure, including a missing font provider, goes to the callback and
                    // then shuts the pool down; on success the pool is left running for the load
                    // started above.
                    callback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 2:
                // From here on each branch only casts the stored values to the target method's
                // parameter types and calls it, so a value of the wrong type throws
                // ClassCastException.
                a1_2.c((a1_2) this.first, (com.applovin.impl.sdk.ad.b_2) this.second, (CompletionHandle) this.third);
                return;
            case 3:
                a1_2.a((a1_2) this.first, (List) this.second, (CompletionHandle) this.third);
                return;
            case 4:
                com.applovin.impl.adview.a_2.m((com.applovin.impl.adview.a_2) this.first, (String) this.second, (String) this.third);
                return;
            case 5:
                d5.e((d5) this.first, (r4) this.second, (q4.a_2) this.third);
                return;
            case 6:
                g4.a((g4) this.first, (Executor) this.second, (g4.b_2) this.third);
                return;
            case 7:
                l2.B((MaxAdReviewListener) this.first, (String) this.second, (MaxAd) this.third);
                return;
            case 8:
                MaxAdViewImpl.m((MaxAdViewImpl) this.first, (com.applovin.impl.mediation.ads.a_2.a_3) this.second, (com.applovin.impl.mediation.d_2.b_2) this.third);
                return;
            case 9:
                MaxFullscreenAdImpl.b_2.a((MaxFullscreenAdImpl.b_2) this.first, (String) this.second, (MaxError) this.third);
                return;
            case 10:
                s3.d((s3) this.first, (String) this.second, (Runnable) this.third);
                return;
            case 11:
                s3.g((s3) this.first, (View) this.second, (List) this.third);
                return;
            case 12:
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) this.first, (com.applovin.impl.sdk.network.d_2) this.second, (AppLovinPostbackListener) this.third);
                return;
            case 13:
                ImageViewUtils.g((com.applovin.impl.sdk.j_2) this.first, (Bitmap) this.second, (ImageView) this.third);
                return;
            case 14:
                u0_2.b((u0_2) this.first, (q0_2) this.second, (Activity) this.third);
                return;
            case 15:
                x7.f((x7) this.first, (com.applovin.impl.sdk.network.e_2) this.second, (AppLovinPostbackListener) this.third);
                return;
            default:
                // Reached by every variant not matched above.
                z1_2.b((z1_2) this.first, (y1_2) this.second, (List) this.third);
                return;
        }
    }
}
