/*
 * Client-side binder proxy with four calls to a remote provider installer, all built the same way.
 * Each obtains a request from the base class and writes the context wrapper and a fixed module
 * name. It then adds call-specific values, transacts under its own code and wraps the returned
 * binder as an IObjectWrapper. Codes 2, 4, 8 and 7 select the remote operation, so each must match
 * the service.
 */
package app.providerinstaller;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binders.BinderProxyBase;
import parcels.ParcelCodec;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class ProviderInstallerProxy extends BinderProxyBase {
    public ProviderInstallerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    /**
     * Sends the context, module name and priority under code 2.
     */
    public final IObjectWrapper loadProvider(IObjectWrapper context, int libPriority) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelCodec.writeStrongInterface(request, context);
        request.writeString("com.google.android.gms.providerinstaller.dynamite");
        request.writeInt(libPriority);
        Parcel reply = transactAndReadReply(request, 2);
        // The reply parcel is recycled once its binder has been read, since the caller only
        // receives the wrapper.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Same request as loadProvider with a trailing callback wrapper added, sent under code 8.
     */
    public final IObjectWrapper loadProviderWithOptions(IObjectWrapper context, int libPriority, IObjectWrapper callback) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelCodec.writeStrongInterface(request, context);
        request.writeString("com.google.android.gms.providerinstaller.dynamite");
        request.writeInt(libPriority);
        ParcelCodec.writeStrongInterface(request, callback);
        Parcel reply = transactAndReadReply(request, 8);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Same payload as loadProvider; only the code, 4, differs.
     */
    public final IObjectWrapper queryProvider(IObjectWrapper context, int libPriority) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelCodec.writeStrongInterface(request, context);
        request.writeString("com.google.android.gms.providerinstaller.dynamite");
        request.writeInt(libPriority);
        Parcel reply = transactAndReadReply(request, 4);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper initProvider(IObjectWrapper context, boolean useDynamite, long currentVerison) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelCodec.writeStrongInterface(request, context);
        request.writeString("com.google.android.gms.providerinstaller.dynamite");
        // The flag is sent as an int, 1 for true and 0 for false, followed by currentVerison as a
        // long, and the remote must read them in that order.
        request.writeInt(useDynamite ? 1 : 0);
        request.writeLong(currentVerison);
        Parcel reply = transactAndReadReply(request, 7);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
