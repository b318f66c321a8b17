/*
 * Rebuilds a Scope from a parcel by reading field headers until the object's end offset, then
 * passes the int and string it found to the Scope constructor.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/** Creator that reads a {@link Scope} from a parcel: field 1 is an int, field 2 a string. */
public final class ScopeCreator implements Parcelable.Creator<Scope> {
  @Override
  public final Scope createFromParcel(Parcel parcel) {
    int end = ParcelReader.readObjectHeaderEnd(parcel);
    // If field 1 or field 2 is missing, its value stays 0 or null and is passed on as is.
    int intValue = 0;
    String stringValue = null;
    int header;
    while (parcel.dataPosition() < end) {
      header = ParcelReader.readHeader(parcel);
      int fieldId = ParcelReader.getFieldId(header);
      if (fieldId == 1) {
        intValue = ParcelReader.readInt(parcel, header);
      } else if (fieldId != 2) {
        // Any field id other than 1 or 2 is skipped through its header, so extra fields do not
        // stop the read.
        ParcelReader.skipUnknownField(parcel, header);
      } else {
        stringValue = ParcelReader.readString(parcel, header);
      }
    }
    ParcelReader.validateObjectEnd(parcel, end);
    return new Scope(intValue, stringValue);
  }

  @Override
  public final Scope[] newArray(int size) {
    return new Scope[size];
  }
}
