package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Implemented by types that expose an ApiKey typed by their options O.
 */
public interface HasApiKey<O extends Api.ApiOptions> {

  /**
   * Never null.
   */
  @KeepForSdk
  @NonNull
  com.google.android.gms.common.api.internal.ApiKey<O> getApiKey();
}
