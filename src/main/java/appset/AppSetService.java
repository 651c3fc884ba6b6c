package appset;

import android.os.IBinder;

import binder.BaseBinderProxy;

/** The proxy of the Play services telemetry service that TypedWrapper.n sends its one-way call to. */
public class AppSetService extends BaseBinderProxy {
    /**
     * Written as every request's interface token, so it must match the remote service's descriptor
     * exactly.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public AppSetService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
