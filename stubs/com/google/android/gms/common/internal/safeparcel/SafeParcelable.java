// Stand-in for play-services-basement's SafeParcelable: a Parcelable written in the safe-parcel field format.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
