/*
 * Wraps a remote IBinder and runs synchronous transactions on it, returning each reply parcel to
 * the caller.
 */
package app.providerinstaller.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ProviderInstallerBinderProxy implements ProviderInstallerService, IInterface {

    public final IBinder remote;

    public ProviderInstallerBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The request is always recycled here, and the caller must read and recycle the returned
     * reply. Flags 0 make the call wait for the reply. If readException rethrows an error reported
     * by the remote, the reply is recycled before the error propagates.
     */
    public final Parcel transactAndReadReply(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return reply;
    }
}
