package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * Callback that receives a {@link Result} result.
 */
public interface ResultCallback<R extends Result> {
  /**
   * Called with the completed result, which is never null by contract.
   */
  void onResult(@NonNull R result);
}
