// Stand-in for play-services-basement's Scope: a version and a scope string, written in the safe-parcel format (object header 20293, field 1 int, field 2 string) that the tree's creator ScopeCreator reads.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * No equals or hashCode here, unlike Play services, which compares scopes by their string.
 */
public final class Scope implements SafeParcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new ScopeCreator();

    private final int version;
    private final String scope;

    public Scope(int version, String scope) {
        this.version = version;
        this.scope = scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int objectStart = beginField(out, 20293);
        out.writeInt(4 << 16 | 1);
        out.writeInt(version);
        if (scope != null) {
            int fieldStart = beginField(out, 2);
            out.writeString(scope);
            endField(out, fieldStart);
        }
        endField(out, objectStart);
    }

    /** Writes a header whose size follows as an int, and returns where the field body starts. */
    private static int beginField(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    private static void endField(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
