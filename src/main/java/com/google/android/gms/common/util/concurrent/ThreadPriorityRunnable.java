/*
 * Wraps a task so the running thread's priority is set to 0, the default, just before the task
 * runs, whatever priority the thread had.
 */
package com.google.android.gms.common.util.concurrent;

import android.os.Process;

final class ThreadPriorityRunnable implements Runnable {
    private final Runnable delegate;

    @Override // java.lang.Runnable
    public final void run() {
        Process.setThreadPriority(0);
        this.delegate.run();
    }

    public ThreadPriorityRunnable(Runnable runnable, int i) {
        this.delegate = runnable;
    }
}
