/*
 * Holds a single process-wide EventSink slot: setSink stores a sink and getSink returns it, or
 * null until one is set. The holder class creates the registry lazily on the first getInstance
 * call.
 */
package com.mivaro.sdk.countly;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

public class EventSinkRegistry {
    private EventSink sink;

    private EventSinkRegistry() {}

    public static EventSinkRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Nullable
    public EventSink getSink() {
        return sink;
    }

    public void setSink(EventSink sink) {
        this.sink = sink;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        static final EventSinkRegistry INSTANCE = new EventSinkRegistry();
    }
}
