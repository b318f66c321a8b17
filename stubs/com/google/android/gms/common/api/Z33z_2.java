// Stand-in for play-services-base's API client that the tree calls by this name, with its two listener types.
package com.google.android.gms.common.api;

public abstract class Z33z_2 {
    /** Connection callbacks. */
    public interface zz3_2 extends com.google.android.gms.common.api.internal.Zz33z3z3 {
    }

    /** Connection-failed listener. */
    public interface z3ZzzZZZz3Z_2 extends com.google.android.gms.common.api.internal.z33_2 {
    }
}
