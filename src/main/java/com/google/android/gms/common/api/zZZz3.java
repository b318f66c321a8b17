package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * A replaceable holder of a result.
 */
public class zZZz3<T extends zZZz3Z_2> {

  private zZZz3Z_2 zzzzzZzz3Z;

  /**
   * @param result Arbitrary result object to wrap.
   */
  protected zZZz3(@NonNull T result) {
    // The field is typed as the base interface and cast back in zz3(); only the constructor and
    // z3ZZ3 assign it, both with a T, so the cast holds.
    this.zzzzzZzz3Z = result;
  }

  @SuppressWarnings("unchecked")
  /** Get the wrapped result object. */
  @NonNull
  protected T zz3() {
    return (T) zzzzzZzz3Z;
  }

  /** Sets the current wrapped result object. */
  public void z3ZZ3(@NonNull T result) {
    this.zzzzzZzz3Z = result;
  }

  /**
   * Leaves the wrapped result null; call z3ZZ3 before zz3() or any delegating method.
   */
  public zZZz3() {}
}
