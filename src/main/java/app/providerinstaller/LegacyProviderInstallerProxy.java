/*
 * Client-side binder proxy with two calls that ask a remote service to load a provider module.
 * Each call sends the caller's context wrapper, a fixed module name, a priority and a callback
 * wrapper, and returns the reply as an IObjectWrapper. The two calls differ only in transaction
 * code, 2 or 3.
 */
package app.providerinstaller;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binders.BinderProxyBase;
import parcels.ParcelCodec;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class LegacyProviderInstallerProxy extends BinderProxyBase {
    public LegacyProviderInstallerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final IObjectWrapper loadProviderWithCallback(IObjectWrapper context, int libPriority, IObjectWrapper callback) throws RemoteException {
        Parcel request = obtainRequest();
        // Context, module name, priority and callback must be written in the same order the remote
        // side reads them.
        ParcelCodec.writeStrongInterface(request, context);
        request.writeString("com.google.android.gms.providerinstaller.dynamite");
        request.writeInt(libPriority);
        ParcelCodec.writeStrongInterface(request, callback);
        Parcel reply = transactAndReadReply(request, 2);
        // The reply is recycled as soon as its binder is read; a null binder gives a null result.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadProviderWithCallbackAlt(IObjectWrapper context, int libPriority, IObjectWrapper callback) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelCodec.writeStrongInterface(request, context);
        request.writeString("com.google.android.gms.providerinstaller.dynamite");
        request.writeInt(libPriority);
        ParcelCodec.writeStrongInterface(request, callback);
        Parcel reply = transactAndReadReply(request, 3);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
