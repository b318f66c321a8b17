/*
 * Builds a Tink KeyHandle from a key, a protobuf key status and a primary key id.
 */
package crypto.keyset;

import com.google.crypto.tink.internal.KeyStatusTypeProtoConverter;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.tinkkey.KeyHandle;
import com.google.crypto.tink.tinkkey.TinkKey;

public final class TinkKeyHandle extends KeyHandle {
    public TinkKeyHandle(TinkKey key, com.google.crypto.tink.proto.KeyStatusType status, int primaryId) {
        // The protobuf status is converted to Tink's own status type before it reaches the
        // superclass constructor.
        super(key, KeyStatusTypeProtoConverter.fromProto(status), primaryId);
    }
}
