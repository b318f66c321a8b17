/*
 * Wraps Tink key data and an output prefix type as a TinkKey. The secret check works from the key
 * material type captured at construction.
 */
package crypto.keyset;

import events.annotation.EventEntity;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.tinkkey.TinkKey;
import com.google.crypto.tink.KeyTemplate;

@EventEntity
public final class KeyHolder implements TinkKey {
    private final KeyData keyData;
    private final KeyData.KeyMaterialType keyMaterialType;
    private final KeyTemplate.OutputPrefixType option;

    public KeyHolder(KeyData kd, KeyTemplate.OutputPrefixType keyOption) {
        keyMaterialType = kd.getKeyMaterialType();
        keyData = kd;
        option = keyOption;
    }

    @Override
    public boolean hasSecret() {
        // Symmetric, private asymmetric and unknown material count as secret, while
        // ASYMMETRIC_PUBLIC and REMOTE give false.
        return keyMaterialType == KeyData.KeyMaterialType.UNKNOWN_KEYMATERIAL ||
                keyMaterialType == KeyData.KeyMaterialType.SYMMETRIC ||
                keyMaterialType == KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE;
    }

    @Override
    public KeyTemplate getKeyTemplate() {
        // Every call throws, so code that holds a KeyHolder reads the key through getKeyData and
        // getOption.
        throw new UnsupportedOperationException();
    }

    public KeyData getKeyData() {
        return keyData;
    }

    public KeyTemplate.OutputPrefixType getOption() {
        return option;
    }
}
