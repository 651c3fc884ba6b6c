/*
 * Tests that the provider-installer proxies write their arguments into a Binder transaction and
 * return the binder read from the reply. An in-process Binder subclass receives each transaction,
 * checks the interface token "d", and records into got the code, the first three fields and
 * whatever the swappable tail reader pulls next. It then replies with the exception held in fail,
 * or with the out binder when fail is null. call() installs a tail reader, runs one proxy method
 * and asserts that the method returned out.
 */
package app.providerinstaller

import android.os.Binder
import android.os.Parcel
import app.providerinstaller.ipc.ProviderInstallerBinderProxy
import com.google.android.gms.dynamic.ObjectWrapper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProviderInstallerTest {
    private val m = "com.google.android.gms.providerinstaller.dynamite"
    /**
     * ctx, cb and out wrap different values, so each comparison shows which object was written or
     * returned.
     */
    private val ctx = ObjectWrapper.wrap(1)
    private val cb = ObjectWrapper.wrap(2)
    private val out = ObjectWrapper.wrap(3)
    /**
     * The default reader records how many bytes remain, so a request that ends after its int
     * records 0.
     */
    private var tail: (Parcel) -> Any? = { it.dataAvail() }
    private var got = listOf<Any?>()
    private var fail: Exception? = null
    private val remote = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // enforceInterface throws SecurityException when the proxy wrote a token other than
            // "d".
            data.enforceInterface("d")
            got = listOf(code, data.readStrongBinder(), data.readString(), data.readInt(), tail(data))
            // writeException puts fail into the reply so the proxy side rethrows it; otherwise a
            // no-exception header is written, then out.
            fail?.let { reply!!.writeException(it) } ?: reply!!.run { writeNoException(); writeStrongBinder(out.asBinder()) }
            return true
        }
    }
    private val p = ProviderInstallerProxy(remote, "d", 0)

    /**
     * tail must be set before f runs, because onTransact reads it during the transaction.
     */
    private fun call(t: (Parcel) -> Any? = tail, f: () -> Any): List<Any?> {
        tail = t
        assertSame(out, f())
        return got
    }

    @Test
    fun writesArgumentsInOrderAndReturnsReplyBinder() {
        val l = LegacyProviderInstallerProxy(remote, "d", 0)
        val bin = { d: Parcel -> d.readStrongBinder() }
        // loadProvider(ctx, 5) sends code 2 with ctx, the module ID, 5 and nothing after it.
        assertEquals(listOf(2, ctx, m, 5, 0), call { p.loadProvider(ctx, 5) })
        assertEquals(listOf(4, ctx, m, 6, 0), call { p.queryProvider(ctx, 6) })
        // Methods that take a callback append cb as a binder, so the tail reader reads a binder.
        assertEquals(listOf(8, ctx, m, 5, cb), call(bin) { p.loadProviderWithOptions(ctx, 5, cb) })
        assertEquals(listOf(2, ctx, m, 5, cb), call(bin) { l.loadProviderWithCallback(ctx, 5, cb) })
        assertEquals(listOf(3, ctx, m, 7, cb), call(bin) { l.loadProviderWithCallbackAlt(ctx, 7, cb) })
        // The boolean true is written as int 1 and is followed by 9 as a long.
        assertEquals(listOf(7, ctx, m, 1, 9L), call({ it.readLong() }) { p.initProvider(ctx, true, 9) })
    }

    @Test
    fun remoteExceptionIsThrown() {
        val ipc = ProviderInstallerBinderProxy(remote)
        fun request() = p.obtainRequest().apply { writeStrongBinder(ctx.asBinder()); writeString(m); writeInt(3) }
        // The reply returned has its exception header already read, so the next read yields out.
        assertSame(out, ipc.transactAndReadReply(request(), 5).readStrongBinder())
        assertEquals(listOf(5, ctx, m, 3, 0), got)
        // Once fail is set, every later transaction fails, and the message "boom" survives the
        // round trip.
        fail = IllegalStateException("boom")
        assertEquals("boom", assertThrows(IllegalStateException::class.java) { ipc.transactAndReadReply(request(), 5) }.message)
        assertThrows(IllegalStateException::class.java) { p.loadProvider(ctx, 1) }
    }
}
