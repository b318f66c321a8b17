package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Pending result that hands back the result given at construction when a failed result is
 * requested.
 */
final class FailedResultPendingResult<R extends Result> extends BasePendingResult<R> {
  /**
   * Every failure gets this same instance.
   */
  private final R failedResult;

  /**
   * The client goes to the base class; the result is stored as given.
   */
  public FailedResultPendingResult(GoogleApiClient googleApiClient, R result) {
    super(googleApiClient);
    this.failedResult = result;
  }

  @Override
  protected final R createFailedResult(Status status) {
    // Whatever the status, the stored result is returned, so its own status may not match the
    // failure.
    return failedResult;
  }
}
