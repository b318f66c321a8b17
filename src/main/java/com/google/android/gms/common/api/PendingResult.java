package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.concurrent.TimeUnit;

/**
 * An operation's result that may not be ready yet, read by awaiting it or through a callback.
 */
@KeepForSdk
public abstract class PendingResult<R extends Result> {
  @NonNull
  public abstract R await();

  /**
   * The time and unit bound the wait.
   */
  @NonNull
  public abstract R await(long time, @NonNull TimeUnit units);

  public abstract void cancel();

  public abstract boolean isCanceled();

  /**
   * The callback gets R or any supertype of it that is a Result.
   */
  public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback);

  /**
   * The time and unit apply to this callback only.
   */
  public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback,
      long time, @NonNull TimeUnit units);

  /** Not supported unless overridden. */
  @KeepForSdk
  public void addStatusListener(@NonNull StatusListener listener) {
    // Calling this without an override always throws.
    throw new UnsupportedOperationException();
  }

  /** Not supported unless overridden. */
  @NonNull
  public <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super R, ? extends S> transform) {
    // Calling this without an override always throws.
    throw new UnsupportedOperationException();
  }

  /** Receives a {@link Status}. */
  @KeepForSdk
  public interface StatusListener {

    /**
     * Receives the status of the finished operation.
     */
    @KeepForSdk
    void onComplete(@NonNull Status status);
  }
}
