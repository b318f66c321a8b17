// Stand-in for play-services-basement's data buffer that the tree calls by this name.
package com.google.android.gms.common.data;

public interface z3zZZ_2<T> extends zz3_2<T> {
}
