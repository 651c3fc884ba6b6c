/*
 * A single class stands in for many small callback and wrapper objects: kind picks a role and
 * target holds the object that role works on, cast to the needed type inside each method.
 * Dedicated constructors fix kinds 4 (content-info builder), 5 (built content info), 7, 13, 14 and
 * 22; other roles get kind and target from the two-argument constructor. Only toString reads kind;
 * most other methods cast target directly, so a call meant for another role throws
 * ClassCastException when target holds a different type. The content-info roles chain: build on a
 * kind-4 wrapper returns a holder around a new kind-5 wrapper. The rest act as menu, scroll, ad,
 * task, binder and profile-install callbacks that forward to target.
 */
package app.cache;

import accessibility.NodeInfo;
import accessibility.NodeProviderBridge;
import androidx.appcompat.app.ActionBar;
import com.google.android.gms.common.api.ApiException;
import app.preferences.NotificationFragment;
import app.preferences.SettingsFragment;
import appset.AppSetClient;
import appset.AppSetService;
import binder.BaseBinderProxy;
import databinding.MainBinding;
import helper.CompatHelper;
import home.ActivityCallback;
import home.ActivityJob;
import home.ActivityRunnable;
import home.NavigationHandler;
import host.HostCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuBuilder.Callback;
import platform.ContentInfoApi;
import profile.ProfileCallback;
import request.RequestParams;
import kotlin.jvm.internal.Intrinsics;
import text.TextViewHelper;
import view.ContentBuilder;
import view.ContentCompat;
import view.ContentInfoHolder;
import view.FlingTarget;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewConfigurationCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.O_2;
import androidx.fragment.app.r_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.nainfomatics.clearcache.cachecleaner.R;
import com.nainfomatics.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class TypedWrapper implements Callback, ContentBuilder, ContentCompat, FlingTarget, com.google.android.gms.common.api.internal.h_2, MaxAdListener, Continuation, ProfileCallback, com.bumptech.glide.manager.m_2, HostCallback {
    /**
     * Final, so a wrapper keeps one role for its lifetime; toString gives custom text for 5, 23
     * and 24.
     */
    public final int kind;
    /**
     * Public and mutable, so it can be set after the one-argument constructor; its runtime type
     * must fit the methods that will be called.
     */
    public Object target;

    public TypedWrapper(int kind) {
        this.kind = kind;
    }

    /**
     * Used for roles without a dedicated constructor, such as the kind-6 collection item; nothing
     * checks that kind and target agree.
     */
    public TypedWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TypedWrapper(TextView textView) {
        this.kind = 14;
        this.target = new TextViewHelper(textView);
    }

    public TypedWrapper(EditText text) {
        this.kind = 13;
        this.target = new CompatHelper(text);
    }

    public TypedWrapper() {
        this.kind = 7;
        // The bridge receives this wrapper itself, so the two refer to each other.
        this.target = new NodeProviderBridge(this);
    }

    public TypedWrapper(ClipData data, int i) {
        this.kind = 4;
        // setExtras, setLinkUri, setFlags and build all operate on the platform builder stored
        // here.
        this.target = ContentInfoApi.createBuilder(data, i);
    }

    public TypedWrapper(ContentInfo contentInfo) {
        this.kind = 5;
        // getClass throws NullPointerException for a null argument, so a null ContentInfo fails
        // here rather than at a later getter.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    public TypedWrapper(com.bumptech.glide.h_2 options) {
        this.kind = 22;
        // The options' map is copied into a new HashMap before being made read-only, so later
        // changes to the source map do not show through target.
        this.target = Collections.unmodifiableMap(new HashMap(options.a));
    }

    public static TypedWrapper obtainCollectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex,
                                                    int columnSpan) {
        // The heading argument is always false, and selected moves from first position here to
        // last in the platform call.
        return new TypedWrapper(6, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    @Override
    public boolean startFling(float velocity) {
        // Zero velocity returns false without touching the scroll view, leaving any running fling
        // alone.
        if (velocity == 0.0F) {
            return false;
        }
        // Ends any running fling before starting the new one; velocity is truncated toward zero,
        // so 1.9 flings at 1 and -0.5 at 0.
        stopFling();
        ((NestedScrollView) this.target).fling((int) velocity);
        return true;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public ContentInfoHolder build() {
        // The built platform ContentInfo goes into a new kind-5 wrapper, so getClip, getFlags,
        // getSource and getWrapped can read it through the holder.
        return new ContentInfoHolder(new TypedWrapper(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public void onResultReceived(int i, Serializable serializable) {
        String result;

        // Codes not listed, such as 9, produce an empty log message.
        switch (i) {
            default:
                result = "";
                break;
            case 1:
                result = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                result = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                result = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                result = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                result = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                result = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        // For codes 6, 7 and 8 the payload is cast to Throwable and logged as an error with it;
        // other codes log at debug level and ignore the payload. The code is then stored as the
        // receiver's result.
        if (i == 6 || i == 7 || i == 8) Log.e("ProfileInstaller", result, (Throwable) serializable);
        else Log.d("ProfileInstaller", result);

        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    /**
     * Dispatches on the selected item's resource ID and acts on the activity held by the
     * navigation handler in target; a null target skips every branch and returns false.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        final NavigationItemListener listener = (NavigationItemListener) target;
        boolean unhandled = false;

        if (listener != null) {
            final NavigationHandler handler = (NavigationHandler) listener;
            int marker = AppCacheCleanerActivity.initMarker;
            Intrinsics.checkNotNullParameter(menuItem, "item");

            int navigationItemId = menuItem.getItemId();

            AppCacheCleanerActivity appCacheCleanerActivity = handler.activity;

            switch (navigationItemId) {
                case 2131361904:
                    MainBinding bindingHome = appCacheCleanerActivity.binding;
                    if (bindingHome == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The ad is shown only when moving to this item from another one and the ad
                    // has finished loading; reselecting the current item skips it.
                    int selectedId = ((BottomNavigationView) bindingHome.bottomNav).getSelectedItemId();
                    if (selectedId != 2131361904) {
                        MaxInterstitialAd ad = appCacheCleanerActivity.interstitialAd;
                        if (ad != null && ad.isReady()) {
                            MaxInterstitialAd readyAd = appCacheCleanerActivity.interstitialAd;
                            if (readyAd == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                                throw null;
                            }
                            readyAd.showAd(appCacheCleanerActivity);
                        }
                    }
                    MainBinding homeBinding = appCacheCleanerActivity.binding;

                    if (homeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((ExtendedFloatingActionButton) homeBinding.fab).setVisibility(8); // Hide FAB
                    // Whether or not an ad ran, the floating button is hidden and an activity job
                    // starts, paired with an activity callback, both given 2.
                    appCacheCleanerActivity.runTask(new ActivityJob(appCacheCleanerActivity, null, 2), new ActivityCallback(appCacheCleanerActivity, 2));
                    break;

                case 2131362062:
                    // A new fragment is created on every selection, including reselection of the
                    // item already showing.
                    NotificationFragment notificationFragment = new NotificationFragment();
                    appCacheCleanerActivity.showFragment(2131951752, notificationFragment);

                    ActionBar actionBarLayout = appCacheCleanerActivity.getSupportActionBar();
                    // The action bar may be absent, in which case the indicator change is skipped.
                    if (actionBarLayout != null) {
                        actionBarLayout.setHomeAsUpIndicator(R.drawable.ic_indicator_notifications);
                    }

                    // This is the only branch that makes the floating button visible; home and
                    // settings hide it.
                    MainBinding binding = appCacheCleanerActivity.binding;

                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((ExtendedFloatingActionButton) binding.fab).setVisibility(0); // Show FAB
                    break;

                case 2131362296:
                    SettingsFragment settingsFragment = new SettingsFragment();
                    appCacheCleanerActivity.showFragment(2131951796, settingsFragment);

                    ActionBar actionBarLayoutSetting = appCacheCleanerActivity.getSupportActionBar();
                    if (actionBarLayoutSetting != null) {
                        actionBarLayoutSetting.setHomeAsUpIndicator(R.drawable.ic_indicator_settings);
                    }

                    MainBinding bindingSettings = appCacheCleanerActivity.binding;

                    if (bindingSettings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((ExtendedFloatingActionButton) bindingSettings.fab).setVisibility(8); // Hide FAB
                    break;

                default:
                    unhandled = true;
                    break;
            }
        }
        return unhandled;
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public ContentInfo getWrapped() {
        // Valid only for kind 5; a kind-4 wrapper holds a builder, so this cast fails for it.
        return (ContentInfo) target;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public float getScrollFactor() {
        // The factor is scaled per device through the scroll view's context, and the sign is
        // flipped, so a factor of 64 returns -64.
        return -ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(((NestedScrollView) this.target).getContext()), ((NestedScrollView) this.target).getContext());
    }

    @Override
    public void m() {
        ((O_2) this.target).a();
    }

    /**
     * Sends the request parameters to the remote service in a binder transaction with code 1, then
     * completes the task with a null result.
     */
    @Override
    public void n(Object client, Object completion) {
        try {
            com.google.android.gms.common.internal.a_2 appSetClient = (AppSetClient) client;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
            BaseBinderProxy service = (AppSetService) appSetClient.q();
            Parcel obtain = Parcel.obtain();
            // The interface token comes first so the receiving side can check the descriptor.
            obtain.writeInterfaceToken(service.descriptor);
            RequestParams params = (RequestParams) this.target;
            // A leading 0 or 1 marks whether a parameters object follows, so a null target sends
            // only the 0.
            if (params == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                params.writeToParcel(obtain, 0);
            }
            try {
                // Flag 1 makes the call one-way: transact returns without waiting, and no reply
                // parcel is used.
                service.remote.transact(1, obtain, null, 1);
            } finally {
                // Recycling in finally returns the pooled parcel even if transact throws.
                obtain.recycle();
            }
            taskCompletionSource.setResult(null);
        } catch (Throwable th) {
            // Any failure, including a checked RemoteException, propagates unchanged through
            // sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void stopFling() {
        // A zero-velocity fling replaces the running scroll animation and ends at once where it is.
        ((NestedScrollView) this.target).fling(0);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "maxAd");
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        Intrinsics.checkNotNullParameter(maxError, "error");

        // A failed display triggers an immediate reload so another ad can be shown later; an ad
        // that was never created throws first.
        AppCacheCleanerActivity appCacheCleanerActivity = (AppCacheCleanerActivity) this.target;

        if (appCacheCleanerActivity.interstitialAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
        }

        appCacheCleanerActivity.interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "maxAd");
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "maxAd");
        // Loading the next ad as soon as one is closed keeps one ready for the next home
        // selection.
        AppCacheCleanerActivity appCacheCleanerActivity = (AppCacheCleanerActivity) this.target;

        if (appCacheCleanerActivity.interstitialAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
        }

        appCacheCleanerActivity.interstitialAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(maxError, "error");
        AppCacheCleanerActivity appCacheCleanerActivity = (AppCacheCleanerActivity) this.target;

        // Each failure raises the count, and the retry waits 2 to the power of it in seconds,
        // capped at 2^6: counts 1, 2 and 3 wait 2, 4 and 8 seconds, and 6 or more waits 64.
        appCacheCleanerActivity.retryAttempt++;

        long millis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0,
                Math.min(6.0, appCacheCleanerActivity.retryAttempt)));
        // The delayed runnable is posted to the main looper, so it runs on the UI thread whichever
        // thread reported the failure.
        new Handler(Looper.getMainLooper()).postDelayed(
                new ActivityRunnable(appCacheCleanerActivity, 7), millis
        );
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "maxAd");
        AppCacheCleanerActivity appCacheCleanerActivity = (AppCacheCleanerActivity) this.target;
        // Success resets the count, so the next failure waits only 2 seconds again.
        appCacheCleanerActivity.retryAttempt = 0;
    }

    @Override
    public void setFlags(int i) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.target, i);
    }

    public NodeInfo getItem(int i) {
        return null;
    }

    public NodeInfo getFallbackItem(int i) {
        return null;
    }

    public boolean handleResult(int i, int i2, Bundle bundle) {
        return false;
    }

    public void refreshContent() {
        ((r_2) this.target).h.N();
    }

    /**
     * Successful and cancelled tasks, failures without an exception, and exceptions other than
     * ApiException all pass through unchanged.
     */
    @Override
    public Object then(Task task) {
        Exception exception;
        if (!task.isSuccessful() && !task.isCanceled() && (exception = task.getException()) != null && (exception instanceof ApiException)) {
            // Codes 43001 to 43003 and 17 fall back to a new getAppSetIdInfo task; 43000 and 15
            // become plain exceptions with readable messages; any other code returns the original
            // task.
            int a = ((ApiException) exception).getStatusCode();
            if (a == 43001 || a == 43002 || a == 43003 || a == 17) {
                // target must be a CompatHelper whose delegate is itself a CompatHelper, or this
                // cast throws.
                return ((CompatHelper) ((CompatHelper) target).delegate).getAppSetIdInfo();
            }
            if (a == 43000) {
                return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
            }
            if (a == 15) {
                return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
            }
        }
        return task;
    }

    @Override
    public String toString() {
        String sb;
        // Kinds 23 and 24 append the wrapped fragment to the default object text; kind 5 replaces
        // that text with the wrapped content info.
        switch (this.kind) {
            case 5: {
                sb = "ContentInfoCompat{" + this.target + "}";
                break;
            }
            case 23: {
                sb = super.toString() + "{fragment=" + this.target + "}";
                break;
            }
            case 24: {
                sb = super.toString() + "{fragment=" + this.target + "}";
                break;
            }
            default: {
                sb = super.toString();
            }
        }
        return sb;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
