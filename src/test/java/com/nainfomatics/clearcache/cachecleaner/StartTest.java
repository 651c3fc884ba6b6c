/*
 * Drives the main activity under native graphics. It registers storage stats and waits with
 * idleUntil until the storage fragment is in the container. Then it switches bottom navigation
 * according to the tab property and waits until the shown fragment has a view and matches that
 * tab. Only then are the title, texts and pixels captured. idleUntil is public and static so other
 * tests can reuse the same polling.
 */
package com.nainfomatics.clearcache.cachecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.preferences.StorageFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nainfomatics.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start: launches the main activity as a user would, selects the tab named by -Dtab (home,
 * notifications or settings), prints the action-bar title and the visible texts and writes a PNG
 * of the window to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Runs the main looper until the condition holds, giving background work time to finish. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Stops after 500 rounds of about 10 ms, roughly 5 s, without failing, so callers must
        // assert afterwards when the condition matters.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // idle runs queued main-looper tasks; the sleep lets real background threads post
            // their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle flushes work posted during the last sleep or after the condition turned
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnTheStorageScreen() throws Exception {
        // 64 GB of 4 KB blocks, 16 GB of them free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16777216, 4194304, 4194304);
        AppCacheCleanerActivity activity = Robolectric.buildActivity(AppCacheCleanerActivity.class).setup().get();
        BottomNavigationView bottomNav = activity.findViewById(R.id.bottomNav);
        // The fragment check runs only after idling, so work queued during setup has committed it.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StorageFragment);

        assertEquals(R.id.navigation_home, bottomNav.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StorageFragment);

        // Any value other than settings or notifications selects home, yet it still names the
        // file, so -Dtab=foo writes start-foo.png.
        String tab = System.getProperty("tab", "home");
        int item = tab.equals("settings") ? R.id.navigation_settings
                : tab.equals("notifications") ? R.id.navigation_notifications : R.id.navigation_home;
        // Home is already selected at start, so reselecting it is skipped.
        if (item != R.id.navigation_home) {
            bottomNav.setSelectedItemId(item);
        }
        idleUntil(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            // Waits for a fragment with an inflated view and, when another tab was asked for, for
            // the StorageFragment to have been replaced.
            return shown != null && shown.getView() != null && !(shown instanceof StorageFragment && item != R.id.navigation_home);
        });
        // Extra time and an idle let late-posted UI updates land before the capture.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        View root = activity.getWindow().getDecorView().getRootView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Visible texts:" + texts);
        // The bitmap takes the decor view's laid-out size; the native graphics mode set on the
        // class is what gives it real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // screenshot.dir defaults to target, relative to the working directory; FileOutputStream
        // throws FileNotFoundException if that directory does not exist.
        File png = new File(System.getProperty("screenshot.dir", "target"), "start-" + tab + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first. A view that is not shown ends the walk of its whole subtree,
     * since none of its descendants can be shown. Empty texts are skipped, and each text goes on
     * its own indented line.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
