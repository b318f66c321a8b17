// Stand-in for play-services-basement's Base64 helper that the tree calls by this name: bytes to text and back (android.util.Base64).
package com.google.android.gms.common.util;

import android.util.Base64;

public final class z3ZzzZZZz3Z_2 {
    /** Encodes bytes as Base64 text. */
    public static String zZz3z(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Decodes text made by {@link #zZz3z}. */
    public static byte[] zz3(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    private z3ZzzZZZz3Z_2() {
    }
}
