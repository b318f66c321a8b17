// Stand-in for play-services-basement's data buffer interface that the tree calls by this name: indexed, iterable, releasable.
package com.google.android.gms.common.data;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.gms.common.api.zz3zZ33Z;
import java.io.Closeable;
import java.util.Iterator;

public interface zz3_2<T> extends zz3zZ33Z, Iterable<T>, Closeable {
    @Override
    void close();

    T get(int position);

    int getCount();

    boolean isClosed();

    /** An iterator that may reuse one element object. */
    Iterator<T> z3Z3zzZz3ZzZ();

    /** The buffer's metadata. */
    @Nullable
    Bundle z3ZzzZZZz3Z();
}
