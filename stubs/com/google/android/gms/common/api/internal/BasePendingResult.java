// Stand-in for play-services-basement's pending result base: holds one result for await calls and a callback; a timeout or cancel completes it with the subclass's failed result createFailedResult(Status).
package com.google.android.gms.common.api.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BasePendingResult<R extends Result> extends PendingResult<R> {
    private final CountDownLatch ready = new CountDownLatch(1);
    private volatile R result;
    private volatile boolean canceled;
    private ResultCallback<? super R> callback;

    /**
     * The client is ignored and callbacks run on the calling thread, unlike Play services, which
     * posts them to the client's looper and rejects a blocking await on the main thread.
     */
    protected BasePendingResult(@Nullable GoogleApiClient client) {
    }

    /** The result to give when the operation fails with the status, e.g. on a timeout. */
    @NonNull
    protected abstract R createFailedResult(@NonNull Status status);

    /** Completes this pending result; later results are dropped. */
    public final void setResult(@NonNull R value) {
        ResultCallback<? super R> listener;
        synchronized (this) {
            if (ready.getCount() == 0) {
                return;
            }
            result = value;
            ready.countDown();
            listener = callback;
        }
        if (listener != null) {
            listener.onResult(value);
        }
    }

    private void fail(Status status) {
        if (ready.getCount() != 0) {
            setResult(createFailedResult(status));
        }
    }

    @NonNull
    @Override
    public final R await() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            fail(new Status(14, "Interrupted"));
        }
        return result;
    }

    @NonNull
    @Override
    public final R await(long time, @NonNull TimeUnit units) {
        try {
            if (!ready.await(time, units)) {
                fail(new Status(15, "Timed out"));
            }
        } catch (InterruptedException e) {
            fail(new Status(14, "Interrupted"));
        }
        return result;
    }

    @Override
    public final void cancel() {
        if (ready.getCount() != 0) {
            canceled = true;
            fail(new Status(16, "Canceled"));
        }
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final void setResultCallback(@NonNull ResultCallback<? super R> listener) {
        synchronized (this) {
            if (ready.getCount() != 0) {
                callback = listener;
                return;
            }
        }
        listener.onResult(result);
    }

    @Override
    public final void setResultCallback(@NonNull ResultCallback<? super R> listener, long time, @NonNull TimeUnit units) {
        setResultCallback(listener);
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                fail(new Status(15, "Timed out"));
            }
        }, units.toMillis(time));
    }
}
