package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public interface HasApiKey<O extends Api.z3ZZ3_2> {

  @ZZ3ZzZzzz33z.z3zZZ_2
  @NonNull
  com.google.android.gms.common.api.internal.ApiKey<O> getApiKey();
}
