// Stand-in for play-services-basement's Base64Utils: bytes to text and back (android.util.Base64).
package com.google.android.gms.common.util;

import android.util.Base64;

public final class Base64Utils {
    /** Encodes bytes as Base64 text. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Decodes text made by {@link #encode}. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    private Base64Utils() {
    }
}
