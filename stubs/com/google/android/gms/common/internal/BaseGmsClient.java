// Stand-in for play-services-basement's client base (its two callback types only).
package com.google.android.gms.common.internal;

public abstract class BaseGmsClient {
    /** Callbacks that report the progress of a connection. */
    public interface ConnectionProgressReportCallbacks {
    }

    /** Callbacks for a finished sign-out. */
    public interface SignOutCallbacks {
    }
}
