package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * Callback that receives a {@link zZZz3Z_2} result.
 */
public interface zZZzzZ3ZzzZ_2<R extends zZZz3Z_2> {
  /**
   * Called with the completed result, which is never null by contract.
   */
  void z3zZZ(@NonNull R result);
}
