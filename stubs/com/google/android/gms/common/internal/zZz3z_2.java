// Stand-in for play-services-basement's client base that the tree calls by this name (its two callback types only).
package com.google.android.gms.common.internal;

public abstract class zZz3z_2 {
    /** Connection callbacks. */
    public interface zZz3z_3 {
    }

    /** Connection progress callbacks. */
    public interface z3ZzzZZZz3Z_2 {
    }
}
