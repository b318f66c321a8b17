/*
 * Marker interface that joins Parcelable with KeepMarker and declares no members.
 */
package quanotor;

import android.os.Parcelable;

@KeepAnnotations.Keep
@KeepAnnotations.KeepClass
@Deprecated
public interface PayParcelable extends Parcelable, KeepMarker {
}
