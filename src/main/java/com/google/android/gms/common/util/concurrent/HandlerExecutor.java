/*
 * Runs each submitted task on the thread of the given Looper by posting it to a handler bound to
 * that looper, so execute returns at once. If the looper has quit, post returns false and the task
 * never runs.
 */
package com.google.android.gms.common.util.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import app.handler.MessageHandler;

import java.util.concurrent.Executor;

@KeepForSdk
public class HandlerExecutor implements Executor {
    private final Handler handler;

    @KeepForSdk
    public HandlerExecutor(@NonNull Looper looper) {
        this.handler = new MessageHandler(looper);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(@NonNull Runnable runnable) {
        this.handler.post(runnable);
    }
}
