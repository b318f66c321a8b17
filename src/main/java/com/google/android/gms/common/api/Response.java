package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * A replaceable holder of a result.
 */
public class Response<T extends Result> {

  private Result result;

  /**
   * @param result Arbitrary result object to wrap.
   */
  protected Response(@NonNull T result) {
    // The field is typed as the base interface and cast back in getResult(); only the constructor
    // and setResult assign it, both with a T, so the cast holds.
    this.result = result;
  }

  @SuppressWarnings("unchecked")
  /** Get the wrapped result object. */
  @NonNull
  protected T getResult() {
    // Null if the no-argument constructor was used and setResult was never called.
    return (T) result;
  }

  /** Sets the current wrapped result object. */
  public void setResult(@NonNull T result) {
    // Replaces the result; delegating subclasses such as DataBufferResponse read the new one from
    // then on.
    this.result = result;
  }

  /**
   * Leaves the wrapped result null; call setResult before getResult() or any delegating method.
   */
  public Response() {}
}
