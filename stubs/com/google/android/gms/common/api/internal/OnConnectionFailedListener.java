// Stand-in for play-services-base's api.internal connection-failed listener (a type only).
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
}
