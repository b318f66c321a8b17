package app.util;

import android.text.TextUtils;

public final class StringChecks {
    /** True for null or "". */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    private StringChecks() {
    }
}
