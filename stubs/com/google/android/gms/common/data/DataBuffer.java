// Stand-in for play-services-basement's DataBuffer: indexed, iterable, releasable.
package com.google.android.gms.common.data;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.gms.common.api.Releasable;
import java.io.Closeable;
import java.util.Iterator;

public interface DataBuffer<T> extends Releasable, Iterable<T>, Closeable {
    @Override
    void close();

    T get(int position);

    int getCount();

    boolean isClosed();

    /** An iterator that may reuse one element object. */
    Iterator<T> singleRefIterator();

    /** The buffer's metadata. */
    @Nullable
    Bundle getMetadata();
}
