// Stand-in for a Play services internal with no public name in the served artifacts (play-services-base's RemoteCall): n(client, completion) makes one call on a connected client and completes the TaskCompletionSource.
package com.google.android.gms.common.api.internal;

public interface h_2 {
    void n(Object client, Object completion);
}
