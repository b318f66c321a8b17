/*
 * Stores and reads single string values encrypted with SecurePrefsCipher under its key, passing
 * the ciphertext through PrefsStore. Both methods are synchronized on this class, so they
 * serialize only against each other and not against SecurePrefsWriter, which locks its own class.
 * Every failure is swallowed: reads give null, and writes are dropped.
 */
package util.storage;

import security.password.SecurePrefsCipher;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import util.strings.StringUtils;

/**
 * Cryptography for SharedPreference
 *
 */

public class SecurePrefs {

    public static synchronized String getEncrypted(final Context context,
                                                   final String prefsName,
                                                   final String key) {
        // A missing context or an empty file or key name gives null without touching storage.
        if (context == null || StringUtils.isEmpty(prefsName) || StringUtils.isEmpty(key)) {
            return null;
        }

        try {
            String encrypted = PrefsStore.getString(context, prefsName, key, "");
            if (!StringUtils.isEmpty(encrypted)) {
                // Expects ciphertext as written by putEncrypted under
                // SecurePrefsCipher.getKey().
                return SecurePrefsCipher.decrypt(SecurePrefsCipher.getKey(), encrypted);
            }
        } catch (Throwable ignored) {
        }
        // Reached when nothing is stored under the key, when the stored value is empty, or when
        // decryption threw.
        return null;
    }

    public static synchronized void putEncrypted(final Context context,
                                                 final String prefsName,
                                                 final String key,
                                                 final String value) {
        // Bad arguments skip the write silently, and the value itself is not checked here.
        if (StringUtils.isEmpty(prefsName) || StringUtils.isEmpty(key) || context == null) {
            return;
        }

        try {
            String encrypted = SecurePrefsCipher.encrypt(SecurePrefsCipher.getKey(), value);
            Map<String, String> keyValue = new HashMap<>();
            keyValue.put(key, encrypted);
            PrefsStore.putStrings(context, prefsName, keyValue);
        } catch (Throwable ignored) {
        }
    }
}
