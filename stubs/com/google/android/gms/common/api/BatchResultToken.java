// Stand-in for play-services-basement's BatchResultToken: the index of one result in a batch.
package com.google.android.gms.common.api;

public final class BatchResultToken<R extends Result> {
    final int id;

    BatchResultToken(int index) {
        this.id = index;
    }
}
