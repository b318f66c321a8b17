// Stand-in for play-services-basement's Status: a status code and an optional message.
package com.google.android.gms.common.api;

import androidx.annotation.Nullable;

/**
 * Unlike Play services, this Status is not a Result and has no isSuccess.
 */
public final class Status {
    private final int code;
    @Nullable
    private final String message;

    public Status(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    /** The status code. */
    public int getStatusCode() {
        return code;
    }

    /** The status message, or null. */
    @Nullable
    public String getStatusMessage() {
        return message;
    }
}
