/*
 * Creates threads through the platform default factory and names each one with the given name
 * followed by a bracketed index. Each task is wrapped so the thread's priority is reset to the
 * default before the task runs. The index comes from an atomic counter owned by this factory, so
 * concurrent calls to newThread still get distinct numbers.
 */
package com.google.android.gms.common.util.concurrent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

@KeepForSdk
public class CountingNamedThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultThreadFactory;
    private final String name;
    /**
     * Holds the next index to hand out, starting at zero; getAndIncrement returns the old value.
     */
    private final AtomicInteger threadCounter;

    @KeepForSdk
    public CountingNamedThreadFactory(@NonNull String str) {
        this.threadCounter = new AtomicInteger();
        this.defaultThreadFactory = Executors.defaultThreadFactory();
        Preconditions.checkNotNull(str, "Name must not be null");
        this.name = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    @NonNull
    public final Thread newThread(@NonNull Runnable runnable) {
        Thread threadNewThread = this.defaultThreadFactory.newThread(new ThreadPriorityRunnable(runnable, 0));
        String str = this.name;
        // With name "io" the first call names its thread "io[0]" and the next "io[1]"; the extra
        // 18 characters of capacity cover both brackets and the longest int.
        int andIncrement = this.threadCounter.getAndIncrement();
        StringBuilder sb = new StringBuilder(18 + String.valueOf(str).length());
        sb.append(str);
        sb.append("[");
        sb.append(andIncrement);
        sb.append("]");
        threadNewThread.setName(sb.toString());
        return threadNewThread;
    }
}
