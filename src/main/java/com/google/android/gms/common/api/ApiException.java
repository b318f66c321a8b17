package com.google.android.gms.common.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Exception used to wrap a {@link Status}.
 */
public class ApiException extends Exception {

  /**
   * Kept for subclasses that read the field directly; getStatus() returns the same object.
   */
  @Deprecated
  @NonNull protected final Status mStatus;

  public ApiException(@NonNull Status status) {
    // The message is the code, a colon and the status text; a null text gives e.g. "8: ".
    super(status.getStatusCode() + ": " + (status.getStatusMessage() != null
        ? status.getStatusMessage()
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
    // Matches the number at the start of the exception message, since both come from the same
    // status.
    return mStatus.getStatusCode();
  }

  @Deprecated
  @Nullable
  public String getStatusMessage() {
    // Can be null; the message then has nothing after "code: ".
    return mStatus.getStatusMessage();
  }
}
