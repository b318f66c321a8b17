/*
 * Declares one method, release(), which takes no arguments and returns nothing.
 */
package com.google.android.gms.common.api;

public interface Releasable {
  void release();
}
