package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.ScopeCreator;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {
    private final ScopeCreator creator = new ScopeCreator();

    /**
     * Values are compared by their encoded bytes rather than by object equality.
     */
    private static byte[] bytes(Scope scope) {
        return SafeParcelUtils.toBytes(scope);
    }

    @Test
    public void valuesRoundTripAsTextIntentExtrasAndBundles() {
        Scope email = new Scope(1, "email");
        // A null string field must survive every encoding.
        Scope profile = new Scope(2, null);
        assertArrayEquals(bytes(email), bytes(SafeParcelUtils.fromEncodedString(SafeParcelUtils.toEncodedString(email), creator)));

        Intent intent = new Intent();
        SafeParcelUtils.putParcelableExtra(email, intent, "one");
        SafeParcelUtils.putParcelableListExtra(Arrays.asList(email, profile), intent, "list");
        SafeParcelUtils.putParcelableListExtraLegacy(Arrays.asList(profile), intent, "legacy");
        assertArrayEquals(bytes(email), bytes(SafeParcelUtils.getParcelableExtra(intent, "one", creator)));
        List<Scope> list = SafeParcelUtils.getParcelableListExtra(intent, "list", creator);
        assertArrayEquals(bytes(profile), bytes(list.get(1)));
        assertArrayEquals(bytes(profile), bytes(SafeParcelUtils.getParcelableListExtraLegacy(intent, "legacy", creator).get(0)));
        assertNull(SafeParcelUtils.getParcelableExtra(intent, "absent", creator));

        Bundle bundle = new Bundle();
        SafeParcelUtils.putParcelableListInBundle(Arrays.asList(email), bundle, "b");
        SafeParcelUtils.putParcelableListInBundleLegacy(Arrays.asList(email, email), bundle, "bl");
        assertArrayEquals(bytes(email), bytes(SafeParcelUtils.getParcelableListFromBundle(bundle, "b", creator).get(0)));
        assertEquals(2, SafeParcelUtils.getParcelableListFromBundleLegacy(bundle, "bl", creator).size());
        // A null byte list decodes to null rather than to an empty list.
        assertNull(SafeParcelUtils.fromBytesList(null, creator));
    }

    @Test
    public void unknownFieldsAreSkipped() {
        Parcel p = Parcel.obtain();
        p.writeInt(0xFFFF4F45);
        // The body size is 16 bytes: two fields, each a 4-byte header plus a 4-byte int.
        p.writeInt(16);
        // A field header keeps the size in its high 16 bits and the id in its low bits. The reader
        // skips field 9 by its size and keeps only field 1 with value 3.
        p.writeInt(4 << 16 | 9); // unknown field 9
        p.writeInt(77);
        p.writeInt(4 << 16 | 1);
        p.writeInt(3);
        byte[] data = p.marshall();
        p.recycle();
        assertArrayEquals(bytes(new Scope(3, null)), bytes(SafeParcelUtils.fromBytes(data, creator)));
    }

    /**
     * The ints are written, then the parcel is rewound. Any read that does not throw
     * ParcelReadException fails the test.
     */
    private static void assertRejected(int... ints) {
        Parcel p = Parcel.obtain();
        for (int i : ints) {
            p.writeInt(i);
        }
        p.setDataPosition(0);
        try {
            new ScopeCreator().createFromParcel(p);
            fail();
        } catch (ParcelReader.ParcelReadException expected) {
        } finally {
            p.recycle();
        }
    }

    @Test
    public void malformedParcelsAreRejected() {
        assertRejected(0x00000001, 0); // not an object header
        assertRejected(0x00404F45, 1); // object larger than the data
        assertRejected(0x00084F45, 8 << 16 | 1, 5); // int field of size 8
        assertRejected(0x00084F45, 8 << 16 | 9, 5, 0, 0); // skipped field runs past the object end
    }

    @Test
    public void headerHoldsFieldIdAndSize() {
        // The low 16 bits give the id, so 0x00080003 is field 3 with size 8.
        assertEquals(3, ParcelReader.getFieldId(0x00080003));
        assertEquals(8, ParcelReader.readSize(null, 0x00080003));
        Parcel p = Parcel.obtain();
        p.writeInt(70000);
        p.setDataPosition(0);
        // High bits of 0xFFFF mean the size is not in the header and is read from the next int,
        // here 70000.
        assertEquals(70000, ParcelReader.readSize(p, 0xFFFF0003));
        p.recycle();
    }
}
