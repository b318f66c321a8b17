package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public interface zz3ZzZ3z3Z3_2<O extends z3zZZ_2.z3ZZ3_2> {

  @ZZ3ZzZzzz33z.z3zZZ_2
  @NonNull
  com.google.android.gms.common.api.internal.z3ZzzZZZz3Z_2<O> ZZZZz33Z3ZZ();
}
