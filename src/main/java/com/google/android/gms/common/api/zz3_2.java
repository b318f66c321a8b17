package com.google.android.gms.common.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Exception used to wrap a {@link Status}.
 */
public class zz3_2 extends Exception {

  @Deprecated
  @NonNull protected final Status mStatus;

  public zz3_2(@NonNull Status status) {
    // The message is the code, a colon and the status text; a null text gives e.g. "8: ".
    super(status.ZzzzZzZ3() + ": " + (status.Z3Zzz() != null
        ? status.Z3Zzz()
        : ""));
    // Deprecated but still the only store of the status; the getters read it.
    mStatus = status;
  }


  /**
   * Returns the status associated with this exception
   */
  @NonNull
  public Status getStatus() {
    return mStatus;
  }

  /**
   * Returns the statusCode associated with this exception
   */
  public int getStatusCode() {
    return mStatus.ZzzzZzZ3();
  }

  @Deprecated
  @Nullable
  public String getStatusMessage() {
    return mStatus.Z3Zzz();
  }
}
