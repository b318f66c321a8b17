package crypto.keyset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.tinkkey.KeyHandle;

import org.junit.Test;

public class TinkKeyHandleTest {

    private static KeyHolder holder(KeyData.KeyMaterialType type) {
        return new KeyHolder(KeyData.newBuilder().setTypeUrl("type.googleapis.com/test.Key").setKeyMaterialType(type).build(),
                KeyTemplate.OutputPrefixType.TINK);
    }

    @Test
    public void handleWrapsTheKeyWithItsProtoStatus() {
        TinkKeyHandle handle = new TinkKeyHandle(holder(KeyData.KeyMaterialType.SYMMETRIC), KeyStatusType.DISABLED, 7);
        assertEquals(KeyHandle.KeyStatusType.DISABLED, handle.getStatus());
        assertEquals(7, handle.getId());
        assertTrue(handle.hasSecret());
        assertFalse(holder(KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC).hasSecret());
    }
}
