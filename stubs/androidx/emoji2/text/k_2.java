// Stand-in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader$1 and its loader call (Config.mMetadataLoader.load), both non-public.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

/** Forwards the load result to the callback, then shuts the loading executor down. */
public final class k_2 extends EmojiCompat.MetadataRepoLoaderCallback {
    private final EmojiCompat.MetadataRepoLoaderCallback callback;

    private final ThreadPoolExecutor executor;

    public k_2(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /** Starts the config's metadata loader, which the config keeps non-public. */
    public static void load(EmojiCompat.Config config, EmojiCompat.MetadataRepoLoaderCallback callback) {
        config.mMetadataLoader.load(callback);
    }

    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        try {
            this.callback.onLoaded(metadataRepo);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            this.callback.onFailed(throwable);
        } finally {
            this.executor.shutdown();
        }
    }
}
