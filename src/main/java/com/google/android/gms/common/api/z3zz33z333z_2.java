package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

@ZZ3ZzZzzz33z.z3zZZ_2
public abstract class z3zz33z333z_2<R extends zZZz3Z_2> {
  @NonNull
  public abstract R z3ZZ3();

  @NonNull
  public abstract R zZz3z(long time, @NonNull TimeUnit units);

  public abstract void Zz33z3z3();

  public abstract boolean z33Z333Z();

  public abstract void Zzz3Z3z(@NonNull zZZzzZ3ZzzZ_2<? super R> callback);

  public abstract void zZ3ZZzZ3Zz(@NonNull zZZzzZ3ZzzZ_2<? super R> callback,
      long time, @NonNull TimeUnit units);

  /** Not supported unless overridden. */
  @ZZ3ZzZzzz33z.z3zZZ_2
  public void z3ZzzZZZz3Z(@NonNull z3zZZ_2 listener) {
    // Calling this without an override always throws.
    throw new UnsupportedOperationException();
  }

  /** Not supported unless overridden. */
  @NonNull
  public <S extends zZZz3Z_2> z3Z_2<S> zzzzZ33zZ33(@NonNull Z3ZzZzz3z3Z3_2<? super R, ? extends S> transform) {
    // Calling this without an override always throws.
    throw new UnsupportedOperationException();
  }

  /** Receives a {@link Status}. */
  @ZZ3ZzZzzz33z.z3zZZ_2
  public interface z3zZZ_2 {

    @ZZ3ZzZzzz33z.z3zZZ_2
    void z3zZZ(@NonNull Status status);
  }
}
