package util.strings;

import android.text.TextUtils;

public final class StringUtils {
    /** True for null or "". */
    public static boolean isEmpty(String value) {
        // A string of only spaces is not empty here.
        return TextUtils.isEmpty(value);
    }

    private StringUtils() {
    }
}
