package crypto.keyset;

import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;

import org.junit.Test;

public class TinkKeyHandleTest {

    @Test
    public void handleWrapsTheKey() {
        // With SYMMETRIC key material the handle must report that it holds a secret.
        KeyHolder key = new KeyHolder(KeyData.newBuilder().setTypeUrl("type.googleapis.com/test.Key")
                .setKeyMaterialType(KeyData.KeyMaterialType.SYMMETRIC).build(), KeyTemplate.OutputPrefixType.TINK);
        assertTrue(new TinkKeyHandle(key, KeyStatusType.ENABLED, 7).hasSecret());
    }
}
