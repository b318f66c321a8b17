/*
 * Holds one status and an array of pending results, and hands out each result through a token
 * whose id is its array index.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public final class BatchResult implements Result {

  private final Status status;
  private final PendingResult<?>[] pendingResults;

  /** Takes the result at the token's index; the token must belong to this batch. */
  @SuppressWarnings("unchecked")
  @NonNull
  public <R extends Result> R take(@NonNull BatchResultToken<R> responseToken) {
    // With three pending results, ids 0 to 2 pass this check and id 3 is rejected before any array
    // access.
    com.google.android.gms.common.internal.Preconditions.checkArgument(responseToken.id < pendingResults.length,
        "The result token does not belong to this batch");
    // Awaits with a zero timeout, and the cast to R is unchecked, so the token's type decides R.
    return (R) pendingResults[responseToken.id].await(0, TimeUnit.MILLISECONDS);
  }

  BatchResult(Status status, PendingResult<?>[] results) {
    this.status = status;
    this.pendingResults = results;
  }

  @Override
  @NonNull
  public Status getStatus() {
    return status;
  }
}
