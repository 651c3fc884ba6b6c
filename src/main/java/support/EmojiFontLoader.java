package support;

import android.content.Context;

/** Loads the emoji font metadata in the background (DeferredActionRunnable variant 1) for this context. */
public final class EmojiFontLoader {
    public final Context context;

    public EmojiFontLoader(Context context) {
        // Keeps the application context, so a passed activity is not held.
        this.context = context.getApplicationContext();
    }
}
