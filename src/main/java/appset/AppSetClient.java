package appset;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.a_2;

/** A client connected to the telemetry service's binder; q() hands out its proxy. */
public class AppSetClient extends a_2 {
    public final IBinder binder;

    public AppSetClient(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IInterface q() {
        // A new proxy on every call, all over the same binder.
        return new AppSetService(binder);
    }
}
