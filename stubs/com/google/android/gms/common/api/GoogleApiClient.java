// Stand-in for play-services-base's GoogleApiClient, with its two listener types.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    /** Connection callbacks. */
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.Zz33z3z3 {
    }

    /** Connection-failed listener. */
    public interface OnConnectionFailedListener extends com.google.android.gms.common.api.internal.z33_2 {
    }
}
