/*
 * Reads the fields of an object stored in an Android Parcel, where each field starts with an int
 * header that packs a field id and a byte size. readObjectHeaderEnd checks the object's own header
 * and returns the position where the object ends, which validateObjectEnd later compares against
 * the cursor. For each field, the caller passes the header to a typed reader. The reader takes the
 * size through readSize, decodes the payload with the matching Parcel method, then moves the
 * cursor to the payload start plus the size so the next header is read from the right place.
 * Fixed-width readers instead require an exact size, and a bad size or count throws
 * ParcelReadException with the cursor position and the data size.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers. Each reader takes the parcel and the header the caller already read
 * for the field, and leaves the cursor just past that field's payload.
 */
public class ParcelReader {
    @NonNull
    public static ArrayList<String> readStringList(@NonNull Parcel parcel, int header) {
        // The size must be read before the start is recorded. In the extended form, readSize
        // consumes an extra int, so start ends up pointing at the first payload byte rather than
        // at that int.
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            // A zero size stands for a null value. Only the header's size, plus any extended size
            // int, has been consumed at this point.
            return null;
        }
        ArrayList<String> list = parcel.createStringArrayList();
        // Jumping to start plus size, rather than relying on how far createStringArrayList moved,
        // keeps the cursor on the next header even if the payload holds padding or trailing bytes.
        parcel.setDataPosition(start + size);
        return list;
    }

    public static double readDouble(@NonNull Parcel parcel, int header) {
        // Primitive readers require the exact width. A double field with a recorded size of 4
        // throws here instead of reading 8 bytes into the next field.
        ParcelReader.validateFixedSize(parcel, header, 8);
        return parcel.readDouble();
    }

    /**
     * The payload is a count, then for each entry a key int, a presence int and, when the presence
     * int is non-zero, the object in the creator's format.
     */
    @NonNull
    public static <T> SparseArray<T> readParcelableSparseArray(@NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int count = parcel.readInt();
        SparseArray<T> array = new SparseArray<>();
        for (int index = 0; index < count; index++) {
            // Java evaluates arguments left to right, so the key is read before the presence flag.
            // A flag of 0 stores null under that key without calling the creator.
            array.append(parcel.readInt(), parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null);
        }
        parcel.setDataPosition(start + size);
        return array;
    }

    // The field id is stored in the low 16 bits of the header.
    public static int getFieldId(int header) {
        // The char cast keeps the low 16 bits as an unsigned value, so header 0x00080003 gives
        // field id 3.
        return (char) header;
    }

    public static long readLong(@NonNull Parcel parcel, int header) {
        // A long field must record exactly 8 bytes; any other size throws before anything is read.
        ParcelReader.validateFixedSize(parcel, header, 8);
        return parcel.readLong();
    }

    // The size is stored in the high 16 bits of the header; 0xFFFF there means it follows as a separate int.
    public static int readSize(@NonNull Parcel parcel, int header) {
        // -65536 is 0xFFFF0000, so this tests whether all 16 high bits are set. Header 0x00080003
        // returns 8 without touching the parcel. Header 0xFFFF0003 returns the next int, which
        // this call consumes.
        if ((header & -65536) != -65536) {
            // The shift sign-extends, but the char cast drops those bits, so sizes taken from the
            // header fall between 0 and 65534.
            return (char) (header >> 16);
        }
        return parcel.readInt();
    }

    /**
     * The payload is a count followed by one int per element. Elements are boxed in reading order.
     */
    @NonNull
    public static ArrayList<Integer> readIntegerList(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<Integer> list = new ArrayList<>();
        int count = parcel.readInt();
        for (int index = 0; index < count; index++) {
            list.add(Integer.valueOf(parcel.readInt()));
        }
        parcel.setDataPosition(start + size);
        return list;
    }

    @NonNull
    public static ArrayList<Boolean> readBooleanList(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<Boolean> list = new ArrayList<>();
        int count = parcel.readInt();
        for (int index = 0; index < count; index++) {
            // Booleans in lists travel as 4-byte ints, and any non-zero value reads as true.
            list.add(Boolean.valueOf(parcel.readInt() != 0));
        }
        parcel.setDataPosition(start + size);
        return list;
    }

    @NonNull
    public static <T> ArrayList<T> readTypedList(@NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // createTypedArrayList decodes the elements with the given creator. The reposition below
        // still governs where the cursor ends up.
        ArrayList<T> list = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(start + size);
        return list;
    }

    @NonNull
    public static Boolean readBooleanObject(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        // Wrapper readers accept size 0 as null and otherwise require exactly 4 bytes. No
        // reposition follows, because the single int read consumes exactly the recorded size.
        ParcelReader.checkFixedSize(parcel, header, size, 4);
        return parcel.readInt() != 0;
    }

    public static short readShort(@NonNull Parcel parcel, int header) {
        ParcelReader.validateFixedSize(parcel, header, 4);
        // Shorts travel as full ints and are narrowed here. An int of 0x00018000 becomes (short)
        // -32768, because the upper bits are dropped rather than rejected.
        return (short) parcel.readInt();
    }

    public static char readChar(@NonNull Parcel parcel, int header) {
        ParcelReader.validateFixedSize(parcel, header, 4);
        // Only the low 16 bits of the stored int are kept, read as an unsigned char value.
        return (char) parcel.readInt();
    }

    public static int readInt(@NonNull Parcel parcel, int header) {
        ParcelReader.validateFixedSize(parcel, header, 4);
        return parcel.readInt();
    }

    @NonNull
    public static BigInteger readBigInteger(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The payload is a byte array in the big-endian two's-complement form that BigInteger's
        // constructor takes. For example, bytes 0x04, 0xD2 give 1234.
        byte[] bytes = parcel.createByteArray();
        // The cursor is realigned before the value is built, so the parcel is already past this
        // field if construction throws.
        parcel.setDataPosition(start + size);
        return new BigInteger(bytes);
    }

    public static void validateObjectEnd(@NonNull Parcel parcel, int end) {
        // The end comes from readObjectHeaderEnd. Stopping short of it fails just as running past
        // it does, because any mismatch means the fields did not fill the object exactly.
        if (parcel.dataPosition() != end) {
            throw new ParcelReadException("Overread allowed size end=" + end, parcel);
        }
    }

    @NonNull
    public static Double readDoubleObject(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        // Size 0 gives null. Otherwise the size must be 8, matching the width of a double.
        ParcelReader.checkFixedSize(parcel, header, size, 8);
        return parcel.readDouble();
    }

    @NonNull
    public static boolean[] readBooleanArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // createBooleanArray reads its own element count from the payload. The outer size only
        // bounds the field.
        boolean[] values = parcel.createBooleanArray();
        parcel.setDataPosition(start + size);
        return values;
    }

    @NonNull
    public static PendingIntent readPendingIntent(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // As its name says, this Parcel method can return null for a stored null marker. So a
        // non-zero size does not by itself guarantee a non-null result.
        PendingIntent intent = PendingIntent.readPendingIntentOrNullFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return intent;
    }

    @NonNull
    public static char[] readCharArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        char[] values = parcel.createCharArray();
        parcel.setDataPosition(start + size);
        return values;
    }

    @NonNull
    public static BigInteger[] readBigIntegerArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // readElementCount checks the count against the remaining data before the array is
        // allocated. A corrupt count therefore cannot request an array far larger than the parcel
        // could fill.
        int count = ParcelReader.readElementCount(parcel);
        BigInteger[] values = new BigInteger[count];
        for (int index = 0; index < count; index++) {
            // Each element is its own length-prefixed byte array, decoded as a big-endian
            // two's-complement number.
            values[index] = new BigInteger(parcel.createByteArray());
        }
        parcel.setDataPosition(start + size);
        return values;
    }

    @NonNull
    public static Bundle readBundle(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The bundle is read with Parcel.readBundle and no class loader argument. Its contents are
        // decoded from the field's payload in place.
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return bundle;
    }

    @NonNull
    public static BigDecimal[] readBigDecimalArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int count = ParcelReader.readElementCount(parcel);
        BigDecimal[] values = new BigDecimal[count];
        for (int index = 0; index < count; index++) {
            // Each element is stored as its unscaled bytes followed by its scale int, in that
            // order.
            byte[] unscaled = parcel.createByteArray();
            int scale = parcel.readInt();
            // The value equals the unscaled number times ten to the minus scale. With unscaled
            // 1234 and scale 2, this gives 12.34.
            values[index] = new BigDecimal(new BigInteger(unscaled), scale);
        }
        parcel.setDataPosition(start + size);
        return values;
    }

    @NonNull
    public static int[] readIntArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int[] values = parcel.createIntArray();
        parcel.setDataPosition(start + size);
        return values;
    }

    @NonNull
    public static SparseIntArray readSparseIntArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        SparseIntArray array = new SparseIntArray();
        int count = parcel.readInt();
        for (int index = 0; index < count; index++) {
            // Each pair is read key first, then value, by left-to-right argument evaluation.
            // Reordering these reads would swap keys and values.
            array.append(parcel.readInt(), parcel.readInt());
        }
        parcel.setDataPosition(start + size);
        return array;
    }

    @NonNull
    public static float[] readFloatArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        float[] values = parcel.createFloatArray();
        parcel.setDataPosition(start + size);
        return values;
    }

    @NonNull
    public static Parcel readParcel(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcel result = Parcel.obtain();
        // The payload is not decoded. Its size bytes, starting at start, are copied as they are
        // into a newly obtained Parcel, separate from the source.
        result.appendFrom(parcel, start, size);
        // The cursor is set explicitly because the copy is taken by offset and length rather than
        // by reading from the source.
        parcel.setDataPosition(start + size);
        return result;
    }

    @NonNull
    public static Parcel[] readParcelArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int count = ParcelReader.readElementCount(parcel);
        Parcel[] parcels = new Parcel[count];
        for (int index = 0; index < count; index++) {
            // Each element carries its own byte length. A length of 0 marks a null slot; otherwise
            // exactly that many bytes are copied into a fresh Parcel.
            int length = parcel.readInt();
            if (length != 0) {
                int position = parcel.dataPosition();
                Parcel item = Parcel.obtain();
                item.appendFrom(parcel, position, length);
                parcels[index] = item;
                // Moving to position plus length lands on the next element's length int, wherever
                // the copy left the cursor.
                parcel.setDataPosition(position + length);
            } else {
                parcels[index] = null;
            }
        }
        parcel.setDataPosition(start + size);
        return parcels;
    }

    @NonNull
    public static byte[][] readByteArrayArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int count = ParcelReader.readElementCount(parcel);
        byte[][] values = new byte[count][];
        for (int index = 0; index < count; index++) {
            // Each inner array is read with its own length prefix. The count has already been
            // checked against the remaining bytes.
            values[index] = parcel.createByteArray();
        }
        parcel.setDataPosition(start + size);
        return values;
    }

    public static void skipUnknownField(@NonNull Parcel parcel, int header) {
        // readSize also consumes the extended size int when present, so the jump is measured from
        // the start of the payload. For size 12, the cursor moves 12 bytes past that point.
        int size = ParcelReader.readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    @NonNull
    public static String[] readStringArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // createStringArray reads its own element count from the payload. The outer size only
        // fixes where the field ends.
        String[] values = parcel.createStringArray();
        parcel.setDataPosition(start + size);
        return values;
    }

    @NonNull
    public static SparseLongArray readSparseLongArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        SparseLongArray array = new SparseLongArray();
        int count = parcel.readInt();
        for (int index = 0; index < count; index++) {
            // Each entry is a 4-byte key followed by an 8-byte long, so an entry takes 12 bytes.
            array.append(parcel.readInt(), parcel.readLong());
        }
        parcel.setDataPosition(start + size);
        return array;
    }

    @NonNull
    public static byte[] readByteArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] values = parcel.createByteArray();
        parcel.setDataPosition(start + size);
        return values;
    }

    @NonNull
    public static SparseArray<byte[]> readByteArraySparseArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int count = ParcelReader.readElementCount(parcel);
        // The validated count is used both as the loop bound and as the array's initial capacity.
        SparseArray<byte[]> array = new SparseArray<>(count);
        for (int index = 0; index < count; index++) {
            array.append(parcel.readInt(), parcel.createByteArray());
        }
        parcel.setDataPosition(start + size);
        return array;
    }

    @NonNull
    public static SparseArray<String> readStringSparseArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        SparseArray<String> array = new SparseArray<>();
        int count = parcel.readInt();
        for (int index = 0; index < count; index++) {
            // Keys are ints and values are read with readString, one after the other for each
            // entry.
            array.append(parcel.readInt(), parcel.readString());
        }
        parcel.setDataPosition(start + size);
        return array;
    }

    @NonNull
    public static SparseArray<Parcel> readParcelSparseArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int count = parcel.readInt();
        SparseArray<Parcel> array = new SparseArray<>();
        for (int index = 0; index < count; index++) {
            // The key comes before the element's length. A null entry still records its key, so
            // the key is kept with a null value.
            int key = parcel.readInt();
            int length = parcel.readInt();
            if (length != 0) {
                int position = parcel.dataPosition();
                Parcel item = Parcel.obtain();
                item.appendFrom(parcel, position, length);
                array.append(key, item);
                // Skipping to position plus length moves to the next entry's key, whatever the
                // copy did to the cursor.
                parcel.setDataPosition(position + length);
            } else {
                array.append(key, null);
            }
        }
        parcel.setDataPosition(start + size);
        return array;
    }

    @NonNull
    public static ArrayList<Long> readLongList(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<Long> list = new ArrayList<>();
        int count = parcel.readInt();
        for (int index = 0; index < count; index++) {
            // Each element takes 8 bytes, so the payload is 4 bytes of count plus 8 bytes per
            // element.
            list.add(Long.valueOf(parcel.readLong()));
        }
        parcel.setDataPosition(start + size);
        return list;
    }

    @NonNull
    public static Float readFloatObject(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        // Size 0 gives null. Otherwise the float must occupy exactly 4 bytes.
        ParcelReader.checkFixedSize(parcel, header, size, 4);
        return parcel.readFloat();
    }

    @NonNull
    public static Long readLongObject(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        ParcelReader.checkFixedSize(parcel, header, size, 8);
        // Size 0 gives null. Otherwise the long must occupy exactly 8 bytes.
        return parcel.readLong();
    }

    @NonNull
    public static ArrayList<Double> readDoubleList(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<Double> list = new ArrayList<>();
        int count = parcel.readInt();
        for (int index = 0; index < count; index++) {
            list.add(Double.valueOf(parcel.readDouble()));
        }
        parcel.setDataPosition(start + size);
        return list;
    }

    @NonNull
    public static ArrayList<Float> readFloatList(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<Float> list = new ArrayList<>();
        int count = parcel.readInt();
        for (int index = 0; index < count; index++) {
            // Floats are read one by one after the count and boxed in reading order.
            list.add(Float.valueOf(parcel.readFloat()));
        }
        parcel.setDataPosition(start + size);
        return list;
    }

    @NonNull
    public static ArrayList<IBinder> readBinderList(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The binders are decoded by Parcel itself. The field's size only fixes where the cursor
        // ends up.
        ArrayList<IBinder> list = parcel.createBinderArrayList();
        parcel.setDataPosition(start + size);
        return list;
    }

    @NonNull
    public static IBinder[] readBinderArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder[] binders = parcel.createBinderArray();
        parcel.setDataPosition(start + size);
        return binders;
    }

    @NonNull
    public static IBinder readStrongBinder(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // A single binder fills the payload. The reposition skips anything the binder read left
        // behind.
        IBinder binder = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return binder;
    }

    @NonNull
    public static SparseArray<IBinder> readBinderSparseArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The count is checked against the remaining data before it sizes the SparseArray.
        int count = ParcelReader.readElementCount(parcel);
        SparseArray<IBinder> array = new SparseArray<>(count);
        for (int index = 0; index < count; index++) {
            array.append(parcel.readInt(), parcel.readStrongBinder());
        }
        parcel.setDataPosition(start + size);
        return array;
    }

    // Reads the object header and returns the data position where the object ends.
    public static int readObjectHeaderEnd(@NonNull Parcel parcel) {
        // The object header is an ordinary field header. Its size covers all of the object's
        // fields, and it is read before the id check, so any extended size int is already
        // consumed.
        int header = ParcelReader.readHeader(parcel);
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        // The field id in this header must equal 20293; any other value means the cursor is not at
        // an object.
        if (ParcelReader.getFieldId(header) != 20293) {
            throw new ParcelReadException("Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(header))),
                    parcel);
        }
        int end = size + start;
        // end < start happens when the size is negative or start plus size overflows; start 100
        // with size 0x7FFFFFF0 wraps to a negative end. end > dataSize means the object claims
        // more bytes than the parcel holds.
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelReadException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    @NonNull
    public static <T> T[] readTypedArray(@NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The creator decodes each element. The array is then returned through a cast to the
        // caller's element type.
        Object[] values = parcel.createTypedArray(creator);
        parcel.setDataPosition(start + size);
        return (T[]) values;
    }

    /**
     * Decoded elements are appended to the caller's list instead of a new list being returned. A
     * zero size leaves the list untouched.
     */
    public static void readList(@NonNull Parcel parcel, int header, @NonNull List list, @NonNull ClassLoader loader) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return;
        }
        parcel.readList(list, loader);
        parcel.setDataPosition(start + size);
    }

    public static float readFloat(@NonNull Parcel parcel, int header) {
        ParcelReader.validateFixedSize(parcel, header, 4);
        return parcel.readFloat();
    }

    public static boolean readBoolean(@NonNull Parcel parcel, int header) {
        ParcelReader.validateFixedSize(parcel, header, 4);
        // The stored value is a 4-byte int, and any non-zero value reads as true.
        return parcel.readInt() != 0;
    }

    @NonNull
    public static Integer readIntegerObject(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        // Size 0 gives null. Otherwise the field must hold exactly one 4-byte int.
        ParcelReader.checkFixedSize(parcel, header, size, 4);
        return parcel.readInt();
    }

    public static byte readByte(@NonNull Parcel parcel, int header) {
        ParcelReader.validateFixedSize(parcel, header, 4);
        // Bytes travel as full ints and are narrowed here. A stored 300 becomes (byte) 44, because
        // only the low 8 bits are kept.
        return (byte) parcel.readInt();
    }

    @NonNull
    public static BigDecimal readBigDecimal(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] unscaled = parcel.createByteArray();
        int scale = parcel.readInt();
        parcel.setDataPosition(start + size);
        // The unscaled bytes and the scale are read in that order. For example, unscaled 1234 with
        // scale 2 gives 12.34.
        return new BigDecimal(new BigInteger(unscaled), scale);
    }

    @NonNull
    public static SparseArray<Double> readDoubleSparseArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        SparseArray<Double> array = new SparseArray<>();
        int count = parcel.readInt();
        for (int index = 0; index < count; index++) {
            // Each entry is a key int followed by an 8-byte double, boxed when stored.
            array.append(parcel.readInt(), parcel.readDouble());
        }
        parcel.setDataPosition(start + size);
        return array;
    }

    @NonNull
    public static SparseArray<Float> readFloatSparseArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        SparseArray<Float> array = new SparseArray<>();
        int count = parcel.readInt();
        for (int index = 0; index < count; index++) {
            // Each entry is a key int followed by a 4-byte float, boxed when stored.
            array.append(parcel.readInt(), parcel.readFloat());
        }
        parcel.setDataPosition(start + size);
        return array;
    }

    @NonNull
    public static <T extends Parcelable> T readParcelable(@NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The creator reads from the current cursor. The reposition afterwards discards whatever
        // it left unread inside the field.
        Parcelable parcelable = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return (T) parcelable;
    }

    private static void validateFixedSize(Parcel parcel, int header, int expected) {
        // The size comes from readSize, so in the extended form this also consumes the size int.
        // Size 0 is rejected here, unlike in the wrapper readers.
        int size = ParcelReader.readSize(parcel, header);
        if (size != expected) {
            throw new ParcelReadException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    @NonNull
    public static SparseBooleanArray readSparseBooleanArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // Parcel decodes the key/value pairs itself. The field's size only bounds where the cursor
        // goes afterward.
        SparseBooleanArray array = parcel.readSparseBooleanArray();
        parcel.setDataPosition(start + size);
        return array;
    }

    @NonNull
    public static ArrayList<Parcel> readParcelList(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // Null elements are added as null entries, so list indexes match the order in which the
        // elements were written.
        int count = parcel.readInt();
        ArrayList<Parcel> list = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            int length = parcel.readInt();
            if (length != 0) {
                int position = parcel.dataPosition();
                Parcel item = Parcel.obtain();
                item.appendFrom(parcel, position, length);
                list.add(item);
                // Moving to position plus length lands on the next element's length int.
                parcel.setDataPosition(position + length);
            } else {
                list.add(null);
            }
        }
        parcel.setDataPosition(start + size);
        return list;
    }

    @NonNull
    public static double[] readDoubleArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // createDoubleArray reads its own element count. The outer size only bounds the field.
        double[] values = parcel.createDoubleArray();
        parcel.setDataPosition(start + size);
        return values;
    }

    @NonNull
    public static long[] readLongArray(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // createLongArray reads its own element count. The outer size only bounds the field.
        long[] values = parcel.createLongArray();
        parcel.setDataPosition(start + size);
        return values;
    }

    public static int readHeader(@NonNull Parcel parcel) {
        // Reads the raw int header of the next field. The field id and size packed in it are
        // separated later by getFieldId and readSize.
        return parcel.readInt();
    }

    @NonNull
    public static String readString(@NonNull Parcel parcel, int header) {
        int size = ParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The string is read with Parcel's own length-prefixed format. The field's size then
        // decides where the cursor goes.
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    // Every element takes at least 4 bytes, so the count cannot exceed the remaining data / 4.
    private static int readElementCount(Parcel parcel) {
        int count = parcel.readInt();
        // With 40 bytes left, any count above 10 is rejected, and so is any negative count.
        if (count < 0 || count > parcel.dataAvail() / 4) {
            throw new ParcelReadException("Invalid element count " + count, parcel);
        }
        return count;
    }

    private static void checkFixedSize(Parcel parcel, int header, int size, int expected) {
        // Takes a size that was already read, so wrapper readers can handle size 0 as null first
        // and check the width only afterward.
        if (size != expected) {
            throw new ParcelReadException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    /**
     * The private constructor keeps the class static-only; no instances are created.
     */
    private ParcelReader() {}

    public static class ParcelReadException extends RuntimeException {
        public ParcelReadException(@NonNull String message, @NonNull Parcel parcel) {
            // The position and data size are captured when the exception is built, so they show
            // where the read stopped.
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

}
