package com.google.android.gms.common.api;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Pending result that throws an {@link UnsupportedOperationException} when asked to create a
 * failed result.
 */
final class NoFailedResultPendingResult<R extends Result> extends BasePendingResult<R> {
  /**
   * The client may be null; it is passed to the base class unchanged.
   */
  public NoFailedResultPendingResult(@Nullable GoogleApiClient googleApiClient) {
    super(googleApiClient);
  }

  @Override
  protected final R createFailedResult(Status status) {
    // A failed result cannot be made here, so failure paths throw instead.
    throw new UnsupportedOperationException("Creating failed results is not supported");
  }
}
