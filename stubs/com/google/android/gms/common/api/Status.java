// Stand-in for play-services-basement's Status (the tree reads it as ZzzzZzZ3() code and Z3Zzz() message).
package com.google.android.gms.common.api;

import androidx.annotation.Nullable;

public final class Status {
    private final int code;
    @Nullable
    private final String message;

    public Status(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    /** The status code. */
    public int ZzzzZzZ3() {
        return code;
    }

    /** The status message, or null. */
    @Nullable
    public String Z3Zzz() {
        return message;
    }
}
