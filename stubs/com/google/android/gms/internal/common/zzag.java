// Stand-in for play-services-basement's internal immutable list (zzag, by the library's own name), of which
// the tree calls only zzj: a copy of an Iterable as a List.
package com.google.android.gms.internal.common;

import java.util.ArrayList;
import java.util.List;

public final class zzag {
    public static <T> List<T> zzj(Iterable<T> iterable) {
        // Unlike the library's immutable list, the copy here is a plain mutable ArrayList.
        List<T> list = new ArrayList<>();
        for (T item : iterable) {
            list.add(item);
        }
        return list;
    }

    private zzag() {
    }
}
