// Stand-in for play-services-base's GoogleApiClient, with its two listener types.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    /** Connection callbacks. */
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
    }

    /** Connection-failed listener. */
    public interface OnConnectionFailedListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
    }
}
