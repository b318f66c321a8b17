// Stand-in for play-services-basement's pending result base: holds one result for await calls and a callback; a timeout or cancel completes it with the subclass's failed result Z33z(Status).
package com.google.android.gms.common.api.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Z33z_2;
import com.google.android.gms.common.api.z3zz33z333z_2;
import com.google.android.gms.common.api.zZZz3Z_2;
import com.google.android.gms.common.api.zZZzzZ3ZzzZ_2;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BasePendingResult<R extends zZZz3Z_2> extends z3zz33z333z_2<R> {
    private final CountDownLatch ready = new CountDownLatch(1);
    private volatile R result;
    private volatile boolean canceled;
    private zZZzzZ3ZzzZ_2<? super R> callback;

    protected BasePendingResult(@Nullable Z33z_2 client) {
    }

    /** The result to give when the operation fails with the status, e.g. on a timeout. */
    @NonNull
    protected abstract R Z33z(@NonNull Status status);

    /** Completes this pending result; later results are dropped. */
    public final void setResult(@NonNull R value) {
        zZZzzZ3ZzzZ_2<? super R> listener;
        synchronized (this) {
            if (ready.getCount() == 0) {
                return;
            }
            result = value;
            ready.countDown();
            listener = callback;
        }
        if (listener != null) {
            listener.z3zZZ(value);
        }
    }

    private void fail(Status status) {
        if (ready.getCount() != 0) {
            setResult(Z33z(status));
        }
    }

    @NonNull
    @Override
    public final R z3ZZ3() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            fail(new Status(14, "Interrupted"));
        }
        return result;
    }

    @NonNull
    @Override
    public final R zZz3z(long time, @NonNull TimeUnit units) {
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
    public final void Zz33z3z3() {
        if (ready.getCount() != 0) {
            canceled = true;
            fail(new Status(16, "Canceled"));
        }
    }

    @Override
    public final boolean z33Z333Z() {
        return canceled;
    }

    @Override
    public final void Zzz3Z3z(@NonNull zZZzzZ3ZzzZ_2<? super R> listener) {
        synchronized (this) {
            if (ready.getCount() != 0) {
                callback = listener;
                return;
            }
        }
        listener.z3zZZ(result);
    }

    @Override
    public final void zZ3ZZzZ3Zz(@NonNull zZZzzZ3ZzzZ_2<? super R> listener, long time, @NonNull TimeUnit units) {
        Zzz3Z3z(listener);
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                fail(new Status(15, "Timed out"));
            }
        }, units.toMillis(time));
    }
}
