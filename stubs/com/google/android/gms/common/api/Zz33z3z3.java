// Stand-in for play-services-basement's batch result token that the tree calls by this name: the index of one result in a batch.
package com.google.android.gms.common.api;

public final class Zz33z3z3<R extends zZZz3Z_2> {
    final int z3zZZ;

    Zz33z3z3(int index) {
        this.z3zZZ = index;
    }
}
