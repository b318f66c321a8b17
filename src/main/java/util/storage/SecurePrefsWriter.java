/*
 * Write-only counterpart of SecurePrefs.putEncrypted. It encrypts the value with
 * SecurePrefsCipher's key and stores the ciphertext under the key through PrefsStore, dropping the
 * write silently on bad arguments or any error.
 */
package util.storage;

import security.password.SecurePrefsCipher;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import util.strings.StringUtils;

public final class SecurePrefsWriter {

    public static synchronized void putEncrypted(final Context context,
                                                 final String prefsName,
                                                 final String key,
                                                 final String value) {
        if (StringUtils.isEmpty(prefsName) || StringUtils.isEmpty(key) || context == null) {
            return;
        }

        try {
            // The ciphertext has to match the key that SecurePrefs.getEncrypted decrypts with, or
            // later reads return null.
            String encrypted = SecurePrefsCipher.encrypt(SecurePrefsCipher.getKey(), value);
            Map<String, String> keyValue = new HashMap<>();
            keyValue.put(key, encrypted);
            PrefsStore.putStrings(context, prefsName, keyValue);
        } catch (Throwable ignored) {
        }
    }
}
