package com.google.android.gms.common.api;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

/**
 * A result holder class that takes an instance of {@link com.google.android.gms.common.data.z3zZZ_2}.
 * It provides some convenience methods so you don't have to access the underlying buffer object.
 */
@ZZ3ZzZzzz33z.z3zZZ_2
public class zZ3ZZzZ3Zz_2<T, R extends com.google.android.gms.common.data.z3zZZ_2<T> & zZZz3Z_2>
    extends zZZz3<R>
    implements com.google.android.gms.common.data.zz3_2<T> {

  @ZZ3ZzZzzz33z.z3zZZ_2
  public zZ3ZZzZ3Zz_2() {}

  @ZZ3ZzZzzz33z.z3zZZ_2
  public zZ3ZZzZ3Zz_2(@NonNull R result) {
    super(result);
  }

  @Override
  public final void close() {
    ((com.google.android.gms.common.data.z3zZZ_2<T>) zz3()).close();
  }

  @Override
  @NonNull
  public final T get(int position) {
    // Range checking of position is left to the wrapped buffer.
    return ((com.google.android.gms.common.data.z3zZZ_2<T>) zz3()).get(position);
  }

  @Override
  public final int getCount() {
    return ((com.google.android.gms.common.data.z3zZZ_2<T>) zz3()).getCount();
  }

  @Override
  public final boolean isClosed() {
    return ((com.google.android.gms.common.data.z3zZZ_2<T>) zz3()).isClosed();
  }

  @Override
  @NonNull
  public final Iterator<T> iterator() {
    return ((com.google.android.gms.common.data.z3zZZ_2<T>) zz3()).iterator();
  }

  @Override
  public final void release() {
    ((com.google.android.gms.common.data.z3zZZ_2<T>) zz3()).release();
  }

  @NonNull
  @Override
  public final Iterator<T> z3Z3zzZz3ZzZ() {
    return ((com.google.android.gms.common.data.z3zZZ_2<T>) zz3()).z3Z3zzZz3ZzZ();
  }

  @Nullable
  @Override
  public final Bundle z3ZzzZZZz3Z() {
    return ((com.google.android.gms.common.data.z3zZZ_2<T>) zz3()).z3ZzzZZZz3Z();
  }
}
