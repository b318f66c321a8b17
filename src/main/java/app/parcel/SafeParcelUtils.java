package app.parcel;

import annotations.PublicApi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Base64Utils;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.common.zzag;

import java.util.ArrayList;

/**
 * Provides static utilities for encoding and decoding {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} objects.
 *
 */
@PublicApi
@VisibleForTesting
public final class SafeParcelUtils {
    /**
     * Only static helpers; no instances are made.
     */
    private SafeParcelUtils() {}

    /**
     * Encodes a {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} object to a String.
     */
    @PublicApi
    @NonNull
    public static <T extends SafeParcelable> String toEncodedString(@NonNull T safeParcelable) {
        // The text form is the marshalled parcel bytes, so decoding needs the same creator via
        // fromEncodedString.
        return Base64Utils.encode(toBytes(safeParcelable));
    }

    /**
     * Decodes a {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} object from a String made by
     * {@link #toEncodedString(SafeParcelable)} by using provided creator.
     */
    @PublicApi
    @NonNull
    public static <T extends SafeParcelable> T fromEncodedString(@NonNull String encodedSafeParcelable, @NonNull Parcelable.Creator<T> creator) {
        // Decodes the text back to bytes before running the same path as fromBytes.
        return fromBytes(Base64Utils.decode(encodedSafeParcelable), creator);
    }

    /**
     * Encodes a {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} object to a byte array.
     */
    @PublicApi
    @NonNull
    public static <T extends SafeParcelable> byte[] toBytes(@NonNull T safeParcelable) {
        Parcel parcel = Parcel.obtain();
        safeParcelable.writeToParcel(parcel, 0);
        byte[] marshall = parcel.marshall();
        parcel.recycle();
        // The returned array is a copy taken before recycling, so it stays valid after the parcel
        // is returned to the pool.
        return marshall;
    }

    /**
     * Decodes a {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} object from a byte array by using provided
     * creator.
     */
    @PublicApi
    @NonNull
    public static <T extends SafeParcelable> T fromBytes(@NonNull byte[] safeParcelableBytes, @NonNull Parcelable.Creator<T> creator) {
        // The creator is checked before a parcel is obtained, so a rejected creator never leaves a
        // pooled parcel unrecycled.
        Preconditions.checkNotNull(creator);
        Parcel parcel = Parcel.obtain();
        // Unmarshalling leaves the read position at the end of the data, so rewinding to zero is
        // required before the creator reads any field.
        parcel.unmarshall(safeParcelableBytes, 0, safeParcelableBytes.length);
        parcel.setDataPosition(0);
        T createFromParcel = creator.createFromParcel(parcel);
        parcel.recycle();
        return createFromParcel;
    }

    /**
     * Puts a {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} object to {@link Intent} as an extra.
     */
    @PublicApi
    public static <T extends SafeParcelable> void putParcelableExtra(@NonNull T safeParcelable, @NonNull Intent intent, @NonNull String name) {
        intent.putExtra(name, toBytes(safeParcelable));
    }

    /**
     * Gets a {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} object from an {@link Intent} extra.
     */
    @PublicApi
    @Nullable
    public static <T extends SafeParcelable> T getParcelableExtra(@NonNull Intent intent, @NonNull String name, @NonNull Parcelable.Creator<T> creator) {
        // Returns null only when the extra is absent or not a byte array; present bytes are always
        // decoded.
        byte[] byteArrayExtra = intent.getByteArrayExtra(name);
        if (byteArrayExtra == null) {
            return null;
        }
        return fromBytes(byteArrayExtra, creator);
    }

    /**
     * Puts a list of {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} objects to {@link Intent} as a single
     * byte array extra.
     */
    @PublicApi
    public static <T extends SafeParcelable> void putParcelableListExtra(@NonNull Iterable<T> safeParcelableList, @NonNull Intent intent, @NonNull String name) {
        // Writes every element into one parcel, which is read back with fromBytesList or
        // getParcelableListExtra, not with the legacy getter.
        intent.putExtra(name, writeListToBytes(safeParcelableList));
    }

    /**
     * Gets a list of {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} objects from an {@link Intent} extra.
     */
    @PublicApi
    @Nullable
    public static <T extends SafeParcelable> ArrayList<T> getParcelableListExtra(@NonNull Intent intent, @NonNull String name, @NonNull Parcelable.Creator<T> creator) {
        return fromBytesList(intent.getByteArrayExtra(name), creator);
    }

    /**
     * Puts a list of {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} objects to {@link Intent} as a
     * serializable list holding the bytes of each object.
     */
    @Deprecated
    @PublicApi
    public static <T extends SafeParcelable> void putParcelableListExtraLegacy(@NonNull Iterable<T> safeParcelableList, @NonNull Intent intent, @NonNull String name) {
        // Each element is marshalled separately, so the legacy getters decode elements one by one
        // with fromBytes.
        ArrayList arrayList = new ArrayList();
        for (T t : safeParcelableList) {
            arrayList.add(toBytes(t));
        }
        intent.putExtra(name, arrayList);
    }

    /**
     * Gets a list of {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} objects from an {@link Intent} extra
     * that holds a serializable list of byte arrays.
     */
    @Deprecated
    @PublicApi
    @Nullable
    public static <T extends SafeParcelable> ArrayList<T> getParcelableListExtraLegacy(@NonNull Intent intent, @NonNull String name, @NonNull Parcelable.Creator<T> creator) {
        // A missing extra gives null; an extra of another serializable type fails this cast.
        ArrayList arrayList = (ArrayList) intent.getSerializableExtra(name);
        if (arrayList == null) {
            return null;
        }
        ArrayList result = new ArrayList(arrayList.size());
        // Each element must be a byte array; any other element type fails the cast with a
        // ClassCastException.
        for (int i = 0; i < arrayList.size(); i++) {
            byte[] bytes = (byte[]) arrayList.get(i);
            result.add(fromBytes(bytes, creator));
        }
        return result;
    }

    /**
     * Puts a list of {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} objects to {@link Bundle} as a single
     * byte array.
     */
    public static <T extends SafeParcelable> void putParcelableListInBundle(@NonNull Iterable<T> safeParcelableList, @NonNull Bundle bundle, @NonNull String name) {
        // Stored in the same format as putParcelableListExtra, so getParcelableListFromBundle
        // reads it back.
        bundle.putByteArray(name, writeListToBytes(safeParcelableList));
    }

    private static byte[] writeListToBytes(Iterable iterable) {
        Parcel parcel = Parcel.obtain();
        try {
            // The try/finally recycles the parcel even when writing or marshalling throws, unlike
            // toBytes, which has no such guard.
            parcel.writeTypedList(zzag.zzj(iterable));
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    @Nullable
    public static <T extends SafeParcelable> ArrayList<T> fromBytesList(@Nullable byte[] bytes, @NonNull Parcelable.Creator<T> creator) {
        // A null array means the extra or bundle entry was absent, and is passed on as null rather
        // than as an empty list.
        if (bytes == null) {
            return null;
        }
        int length = bytes.length;
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, length);
        parcel.setDataPosition(0);
        try {
            ArrayList<T> arrayList = new ArrayList<T>();
            // The list must be read with the same creator type that wrote it; an empty list
            // decodes to an empty ArrayList, not null.
            parcel.readTypedList(arrayList, creator);
            return arrayList;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Gets a list of {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} objects from a {@link Bundle}
     */
    @PublicApi
    @Nullable
    public static <T extends SafeParcelable> ArrayList<T> getParcelableListFromBundle(@NonNull Bundle bundle, @NonNull String name, @NonNull Parcelable.Creator<T> creator) {
        return fromBytesList(bundle.getByteArray(name), creator);
    }

    /**
     * Puts a list of {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} objects to {@link Bundle} as a
     * serializable list holding the bytes of each object.
     */
    @Deprecated
    public static <T extends SafeParcelable> void putParcelableListInBundleLegacy(@NonNull Iterable<T> safeParcelableList, @NonNull Bundle bundle, @NonNull String name) {
        ArrayList arrayList = new ArrayList();
        for (T t : safeParcelableList) {
            arrayList.add(toBytes(t));
        }
        bundle.putSerializable(name, arrayList);
    }

    /**
     * Gets a list of {@link com.google.android.gms.common.internal.safeparcel.SafeParcelable} objects from a {@link Bundle} entry
     * that holds a serializable list of byte arrays.
     */
    @Deprecated
    @Nullable
    public static <T extends SafeParcelable> ArrayList<T> getParcelableListFromBundleLegacy(@NonNull Bundle bundle, @NonNull String name, @NonNull Parcelable.Creator<T> creator) {
        // A missing entry gives null; the entry must have been written by
        // putParcelableListInBundleLegacy.
        ArrayList arrayList = (ArrayList) bundle.getSerializable(name);
        if (arrayList == null) {
            return null;
        }
        ArrayList result = new ArrayList(arrayList.size());
        for (int i = 0; i < arrayList.size(); i++) {
            byte[] bytes = (byte[]) arrayList.get(i);
            result.add(fromBytes(bytes, creator));
        }
        return result;
    }
}
