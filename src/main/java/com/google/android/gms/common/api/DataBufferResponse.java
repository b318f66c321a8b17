package com.google.android.gms.common.api;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Iterator;

/**
 * A result holder class that takes an instance of {@link com.google.android.gms.common.data.AbstractDataBuffer}.
 * It provides some convenience methods so you don't have to access the underlying buffer object.
 */
@KeepForSdk
public class DataBufferResponse<T, R extends com.google.android.gms.common.data.AbstractDataBuffer<T> & Result>
    extends Response<R>
    implements com.google.android.gms.common.data.DataBuffer<T> {

  /**
   * Leaves the result unset; setResult must be called first, or every delegating method fails on
   * the null result.
   */
  @KeepForSdk
  public DataBufferResponse() {}

  @KeepForSdk
  public DataBufferResponse(@NonNull R result) {
    super(result);
  }

  /**
   * Every method here delegates to the wrapped buffer, so the response keeps no buffer state of
   * its own.
   */
  @Override
  public final void close() {
    getResult().close();
  }

  @Override
  @NonNull
  public final T get(int position) {
    // Range checking of position is left to the wrapped buffer.
    return getResult().get(position);
  }

  @Override
  public final int getCount() {
    return getResult().getCount();
  }

  @Override
  public final boolean isClosed() {
    return getResult().isClosed();
  }

  @Override
  @NonNull
  public final Iterator<T> iterator() {
    return getResult().iterator();
  }

  /**
   * Frees the wrapped buffer; a later setResult gives a new buffer to delegate to.
   */
  @Override
  public final void release() {
    getResult().release();
  }

  @NonNull
  @Override
  public final Iterator<T> singleRefIterator() {
    // Delegates to the wrapped buffer's single-reference iterator.
    return getResult().singleRefIterator();
  }

  @Nullable
  @Override
  public final Bundle getMetadata() {
    return getResult().getMetadata();
  }
}
