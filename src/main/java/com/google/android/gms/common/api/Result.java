package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * Implemented by every result type so callers can read the outcome uniformly.
 */
public interface Result {
  /** Provides the {@link Status} of the operation. */
  @NonNull
  Status getStatus();
}
