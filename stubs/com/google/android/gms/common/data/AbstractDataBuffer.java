// Stand-in for play-services-basement's AbstractDataBuffer, as an interface: the buffer type a DataBufferResponse wraps.
package com.google.android.gms.common.data;

public interface AbstractDataBuffer<T> extends DataBuffer<T> {
}
