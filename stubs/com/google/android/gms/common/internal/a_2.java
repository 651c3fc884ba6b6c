// Stand-in for a Play services internal with no public name in the served artifacts (play-services-base's BaseGmsClient): q() hands back the connected service interface.
package com.google.android.gms.common.internal;

import android.os.DeadObjectException;
import android.os.IInterface;

public abstract class a_2 {
    public abstract IInterface q() throws DeadObjectException;
}
