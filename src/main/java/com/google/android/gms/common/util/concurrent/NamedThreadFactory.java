/*
 * Creates threads through the platform default factory, gives every thread the same fixed name,
 * and wraps each task so the thread priority is reset to the default before it runs.
 */
package com.google.android.gms.common.util.concurrent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

@KeepForSdk
public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultThreadFactory;
    private final String name;

    @KeepForSdk
    public NamedThreadFactory(@NonNull String str) {
        this.defaultThreadFactory = Executors.defaultThreadFactory();
        // The name is checked here, so a null name fails at construction rather than when the
        // first thread is named.
        Preconditions.checkNotNull(str, "Name must not be null");
        this.name = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    @NonNull
    public final Thread newThread(@NonNull Runnable runnable) {
        Thread threadNewThread = this.defaultThreadFactory.newThread(new ThreadPriorityRunnable(runnable, 0));
        // Every thread from this factory gets this same name, so threads cannot be told apart by
        // name alone.
        threadNewThread.setName(this.name);
        return threadNewThread;
    }
}
