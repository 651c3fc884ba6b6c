// Stand-in for the AppLovin SDK internal com.applovin.impl.sdk.utils.ImageViewUtils (the AppLovin SDK is not served and not rebuilt): only the call DeferredActionRunnable makes.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.applovin.impl.sdk.j_2;

public class ImageViewUtils {
    /** Shows the bitmap in the image view. */
    public static void g(j_2 sdk, Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }
}
