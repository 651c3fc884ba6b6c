/*
 * Robolectric tests for the shared TypedWrapper and ParcelCreatorFactory pieces and for
 * DeferredActionRunnable. They cover saved-state round trips through Parcels, the ContentInfo
 * builder and collection item, flinging a NestedScrollView, profile-install result codes, a binder
 * call through AppSetClient, the app set ID fallback, and two deferred runnables. Each test builds
 * its inputs directly, runs the main looper where needed, and checks the observable result.
 */
package app.cache.lib

import android.content.*
import android.net.Uri
import android.os.*
import android.util.Log
import android.view.*
import android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.customview.view.AbsSavedState
import androidx.emoji2.text.*
import androidx.preference.Preference
import androidx.profileinstaller.ProfileInstallReceiver
import app.cache.*
import app.preferences.DeferredActionRunnable
import appset.*
import com.google.android.gms.common.api.*
import com.google.android.gms.tasks.*
import helper.CompatHelper
import java.io.IOException
import java.util.concurrent.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import request.RequestParams
import support.EmojiFontLoader

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachSavedStateKindReadsBackWhatItWrote() {
        // Kind 4 is left out of the loop because it is checked on its own below. Every other kind
        // is read both with and without a class loader.
        for (kind in (0..11) - 4) for (loader in listOf(null, javaClass.classLoader)) {
            val f = ParcelCreatorFactory(kind)
            val p = Parcel.obtain()
            // The super state is a Bundle holding the kind, so the read-back can be matched to the
            // kind that wrote it.
            p.writeParcelable(Bundle().apply { putInt("k", kind) }, 0)
            // Kind 0 reads a second bundle after the super state, so only kind 0 gets one written.
            if (kind == 0) p.writeBundle(Bundle().apply { putString("b", "v") })
            p.setDataPosition(0)
            val read = (if (loader == null) f.createFromParcel(p) else f.createFromParcel(p, loader)) as AbsSavedState
            // The state is written again and read through readParcelable, so the class's own
            // CREATOR must give back the same type as the factory's array element type.
            val s = Parcel.obtain().run { writeParcelable(read, 0); setDataPosition(0); readParcelable<AbsSavedState>(loader)!! }
            assertEquals(f.newArray(0).javaClass.componentType, s.javaClass)
            assertEquals(kind, (s.superState as Bundle).getInt("k"))
            if (kind == 0) assertEquals("v", (s as BundleSavedState).bundle.getString("b"))
        }
        // Kind 4 returns the shared EMPTY_STATE for a parcel that holds it. It throws
        // IllegalStateException when the parcel holds a real super state instead.
        val f = ParcelCreatorFactory(4)
        val p = Parcel.obtain().apply { AbsSavedState.EMPTY_STATE.writeToParcel(this, 0); setDataPosition(0) }
        assertSame(AbsSavedState.EMPTY_STATE, f.createFromParcel(p))
        p.setDataPosition(0)
        p.writeParcelable(Bundle(), 0)
        p.setDataPosition(0)
        assertThrows(IllegalStateException::class.java) { f.createFromParcel(p, null) }
    }

    @Test
    fun contentInfoCollectionItemAndToString() {
        val clip = ClipData.newPlainText("l", "t")
        // A TypedWrapper built from a clip and a source acts as the content builder. Source 3 and
        // flag 1 must come back through both the holder and the wrapped platform ContentInfo.
        val builder = TypedWrapper(clip, 3)
        builder.setFlags(1)
        builder.setLinkUri(Uri.EMPTY)
        builder.setExtras(Bundle().apply { putInt("x", 5) })
        val info = builder.build()
        val wrapped = info.toContentInfo()
        assertEquals(listOf(clip, 3, 1, Uri.EMPTY, 5), listOf(info.clip, info.source, info.flags, wrapped.linkUri, wrapped.extras!!.getInt("x")))
        // Wrapping a platform ContentInfo gives a holder whose toString encloses the platform text
        // in ContentInfoCompat{...}.
        assertEquals("ContentInfoCompat{$wrapped}", TypedWrapper(wrapped).toString())
        // The leading true shows up as isSelected, and isHeading stays false. The four numbers map
        // in order to row index, row span, column index and column span.
        val item = TypedWrapper.obtainCollectionItem(true, 1, 2, 3, 4).target as CollectionItemInfo
        assertEquals(listOf(1, 2, 3, 4, true, false), item.run { listOf(rowIndex, rowSpan, columnIndex, columnSpan, isSelected, isHeading) })
        // Kinds 23 and 24 both print as class@hash{fragment=F}.
        for (k in 23..24) assertTrue(TypedWrapper(k, "F").toString().matches(Regex(".+@\\w+\\{fragment=F}")))
    }

    @Test
    fun flingsUnlessVelocityIsZero() {
        // A child far taller than the 100-pixel viewport gives the scroll view room to fling.
        val view = NestedScrollView(app).apply { addView(View(app).apply { minimumHeight = 9999 }); measure(0, 0); layout(0, 0, 100, 100) }
        val fling = TypedWrapper(0, view)
        assertTrue(fling.startFling(5000f))
        // A zero velocity starts no fling and reports false.
        assertFalse(fling.startFling(0f))
        // After 100 ms of looper time the scroller has moved, so computeScroll leaves scrollY
        // above 0.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        view.computeScroll()
        assertTrue(view.scrollY > 0)
    }

    @Test
    fun profileResultSetsReceiverResultCode() {
        val codes = mutableListOf<Int>()
        // The receiver passes each broadcast's code to TypedWrapper's result callback, with an
        // IOException as the data.
        app.registerReceiver(object : ProfileInstallReceiver() {
            override fun onReceive(c: Context, i: Intent?) = TypedWrapper(0, this).onResultReceived(i!!.getIntExtra("c", 0), IOException("io"))
        }, IntentFilter("p"), Context.RECEIVER_NOT_EXPORTED)
        for (c in listOf(7, 1)) {
            // An ordered broadcast with a final receiver reads back the result code that the first
            // receiver set.
            app.sendOrderedBroadcast(Intent("p").putExtra("c", c), null, object : BroadcastReceiver() {
                override fun onReceive(c: Context, i: Intent) { codes += resultCode }
            }, null, 0, null, null)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Both codes, 7 and 1, become the broadcast result code unchanged.
        assertEquals(listOf(7, 1), codes)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        // Code 7 is logged as an error with the exception attached, and code 1 as a debug success
        // line.
        assertEquals(listOf(Log.ERROR to "RESULT_IO_EXCEPTION", Log.DEBUG to "RESULT_INSTALL_SUCCESS"), logs.map { it.type to it.msg })
        assertEquals("io", logs[0].throwable.message)
    }

    @Test
    fun telemetryCallWritesTokenMarkerAndPayload() {
        val got = mutableListOf<Any?>()
        // The local Binder checks the interface token, then records the transaction code, the
        // flags, the marker int and the payload's "a" value.
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface(AppSetService.DESCRIPTOR)
                got.addAll(listOf(code, flags, data.readInt(), RequestParams.CREATOR.createFromParcel(data).values.getInt("a")))
                return true
            }
        }
        // A null params still sends the call. For a null params the recorded marker and value are
        // both 0.
        for (params in listOf(RequestParams(Bundle().apply { putInt("a", 9) }), null)) {
            val done = TaskCompletionSource<Void>()
            TypedWrapper(0, params).n(AppSetClient(remote), done)
            // In both cases the call completes the TaskCompletionSource successfully.
            assertTrue(done.task.isSuccessful)
        }
        assertEquals(listOf(1, 1, 1, 9, 1, 1, 0, 0), got)
    }

    @Test
    fun appSetFallback() {
        val inner = object : CompatHelper(EditText(app)) {
            override fun getAppSetIdInfo() = Tasks.forResult("inner")
        }
        val wrapper = TypedWrapper(0, CompatHelper(EditText(app)).apply { delegate = inner })
        // then receives a failed Task whose ApiException carries the given status code.
        fun then(code: Int) = wrapper.then(Tasks.forException<String>(ApiException(Status(code)))) as Task<*>
        // Codes 43001 to 43003 and 17 fall back to the delegate's own getAppSetIdInfo, which
        // answers "inner" here.
        for (code in listOf(43001, 43002, 43003, 17)) assertEquals("inner", then(code).result)
        // Codes 43000 and 15 do not fall back; they turn into failures with a readable message.
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.", then(43000).exception!!.message)
        assertEquals("The operation to get app set ID timed out. Please try again later.", then(15).exception!!.message)
        // Any other failure, such as code 8, and any success pass through as the very same Task
        // object.
        for (task in listOf(Tasks.forException<String>(ApiException(Status(8))), Tasks.forResult("ok"))) assertSame(task, wrapper.then(task))
    }

    @Test
    fun deferredPrefsEnabledOnlyForNonEmptySet() {
        val a = Preference(app)
        val b = Preference(app)
        // An empty set disables both preferences.
        DeferredActionRunnable(a, emptySet<String>(), b).run()
        assertEquals(false to false, a.isEnabled to b.isEnabled)
        // A non-empty set enables whichever preference is given, and a null preference is skipped.
        DeferredActionRunnable(a, setOf("p"), null).run()
        DeferredActionRunnable(null, setOf("p"), b).run()
        assertEquals(true to true, a.isEnabled to b.isEnabled)
    }

    @Test
    fun deferredEmojiLoadReportsMissingProvider() {
        var failure: Throwable? = null
        val callback = object : EmojiCompat.MetadataRepoLoaderCallback() {
            override fun onLoaded(repo: MetadataRepo) {}
            override fun onFailed(t: Throwable?) { failure = t }
        }
        // A one-thread pool lets the test check that the runnable shuts its executor down
        // afterwards.
        val executor = Executors.newFixedThreadPool(1) as ThreadPoolExecutor
        // Variant 1 loads emoji metadata. With no font provider on the device, it reports the
        // failure to the callback before run returns.
        DeferredActionRunnable(EmojiFontLoader(app), callback, executor, 1).run()
        assertEquals("EmojiCompat font provider not available on this device.", failure!!.message)
        assertTrue(executor.isShutdown)
    }
}
