package binders;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.providerinstaller.ipc.ProviderInstallerBinderProxy;

/** Base of the binder proxies: each request starts with the interface token of its descriptor. */
public class BinderProxyBase implements IInterface {
    public final IBinder remote;

    public final String descriptor;

    public final int kind;

    public BinderProxyBase(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    /** A new request with the interface token already written. */
    public final Parcel obtainRequest() {
        // Taken from the platform's pool; the caller must recycle it once sent.
        Parcel request = Parcel.obtain();
        // The token comes first so the remote side can check the interface before reading the
        // rest.
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    /** Sends the request and returns the reply, as ProviderInstallerBinderProxy does. */
    public final Parcel transactAndReadReply(Parcel request, int code) throws RemoteException {
        // A new ProviderInstallerBinderProxy is made on each call, over the same remote.
        return new ProviderInstallerBinderProxy(this.remote).transactAndReadReply(request, code);
    }
}
