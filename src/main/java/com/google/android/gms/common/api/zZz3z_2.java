package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public final class zZz3z_2 implements zZZz3Z_2 {

  private final Status zzzzzZzz3Z;
  private final z3zz33z333z_2<?>[] z333ZZ;

  /** Takes the result at the token's index; the token must belong to this batch. */
  @SuppressWarnings("unchecked")
  @NonNull
  public <R extends zZZz3Z_2> R z3zZZ(@NonNull Zz33z3z3<R> responseToken) {
    // Only the upper bound is checked here; a negative index would fail on the array access
    // instead.
    com.google.android.gms.common.internal.Preconditions.checkArgument(responseToken.z3zZZ < z333ZZ.length,
        "The result token does not belong to this batch");
    // A zero timeout means the result is expected to be ready already once the batch completes.
    return (R) z333ZZ[responseToken.z3zZZ].zZz3z(0, TimeUnit.MILLISECONDS);
  }

  zZz3z_2(Status status, z3zz33z333z_2<?>[] results) {
    this.zzzzzZzz3Z = status;
    // The array is stored as given, not copied, so later changes by the caller are visible here.
    this.z333ZZ = results;
  }

  @Override
  @NonNull
  public Status getStatus() {
    return zzzzzZzz3Z;
  }
}
