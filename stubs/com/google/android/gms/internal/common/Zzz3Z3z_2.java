// Stand-in for a play-services-basement list helper that the tree calls by this name: an Iterable as a List.
package com.google.android.gms.internal.common;

import java.util.ArrayList;
import java.util.List;

public final class Zzz3Z3z_2 {
    public static <T> List<T> zzj(Iterable<T> iterable) {
        List<T> list = new ArrayList<>();
        for (T item : iterable) {
            list.add(item);
        }
        return list;
    }

    private Zzz3Z3z_2() {
    }
}
