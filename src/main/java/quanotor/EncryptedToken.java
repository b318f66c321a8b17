/*
 * Holds one non-null string in encryptLittle, which only the constructor sets.
 */
package quanotor;

import androidx.annotation.NonNull;

@KeepAnnotations.Keep
public class EncryptedToken {
    @NonNull
    private String encryptLittle;

    public EncryptedToken(@NonNull String str) {
        this.encryptLittle = str;
    }
}
