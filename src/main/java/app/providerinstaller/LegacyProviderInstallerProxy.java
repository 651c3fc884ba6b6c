package app.providerinstaller;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binders.BinderProxyBase;
import parcels.ParcelCodec;
import remoteobject.RemoteObject;
import remoteobject.RemoteObjectStub;

/**
 * Older layout of the same calls: here code 2 carries a trailing callback, unlike code 2 in
 * ProviderInstallerProxy.
 */
public final class LegacyProviderInstallerProxy extends BinderProxyBase {
    public LegacyProviderInstallerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    /**
     * Writes context, module name, priority and callback in that order, then sends transaction
     * code 2.
     */
    public final RemoteObject loadProviderWithCallback(RemoteObjectStub context, int libPriority, RemoteObjectStub callback) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelCodec.writeStrongInterface(request, context);
        request.writeString("com.google.android.gms.providerinstaller.dynamite");
        request.writeInt(libPriority);
        ParcelCodec.writeStrongInterface(request, callback);
        Parcel reply = transactAndReadReply(request, 2);
        RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Identical payload to loadProviderWithCallback, but sent as transaction code 3.
     */
    public final RemoteObject loadProviderWithCallbackAlt(RemoteObjectStub context, int libPriority, RemoteObjectStub callback) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelCodec.writeStrongInterface(request, context);
        request.writeString("com.google.android.gms.providerinstaller.dynamite");
        request.writeInt(libPriority);
        ParcelCodec.writeStrongInterface(request, callback);
        Parcel reply = transactAndReadReply(request, 3);
        RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
