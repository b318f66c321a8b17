/*
 * Receives tracked events; the lifecycle tracker calls sendEvent.
 */
package com.mivaro.sdk.countly;

import androidx.annotation.NonNull;

public interface EventSink {
    void sendEvent(@NonNull String key, @NonNull String name);
    void trackActivity(@NonNull String name, @NonNull String type);
}
