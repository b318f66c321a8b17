package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * Implemented by every result type so callers can read the outcome uniformly.
 */
public interface zZZz3Z_2 {
  /** Provides the {@link Status} of the operation. */
  @NonNull
  Status getStatus();
}
