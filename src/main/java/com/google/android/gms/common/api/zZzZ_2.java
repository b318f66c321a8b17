package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Pending result that hands back the result given at construction when a failed result is
 * requested.
 */
final class zZzZ_2<R extends zZZz3Z_2> extends BasePendingResult<R> {
  private final R zZz3zzzzZz;

  public zZzZ_2(Z33z_2 googleApiClient, R result) {
    super(googleApiClient);
    this.zZz3zzzzZz = result;
  }

  @Override
  protected final R Z33z(Status status) {
    // Whatever the status, the stored result is returned, so its own status may not match the
    // failure.
    return zZz3zzzzZz;
  }
}
