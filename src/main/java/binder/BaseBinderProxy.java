package binder;

import android.os.IBinder;

import binders.BinderProxyBase;

/** A binder proxy whose requests start with the interface token of its descriptor. */
public class BaseBinderProxy extends BinderProxyBase {
    public BaseBinderProxy(IBinder remote, String descriptor) {
        // Every proxy built through this class has kind 0.
        super(remote, descriptor, 0);
    }
}
