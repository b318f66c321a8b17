package com.google.android.gms.common.api;

public interface zz3zZ33Z {
  /**
   * Frees whatever the implementer holds.
   */
  void release();
}
