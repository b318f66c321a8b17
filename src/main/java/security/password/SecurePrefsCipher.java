package security.password;

import android.mivaro.module.LocalApplication;
import android.util.Base64;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher behind the encrypted preferences: AES-GCM, Base64 text of the IV and the sealed bytes,
 * under a key made on this device on first use and kept in the app's private no-backup files.
 */
public final class SecurePrefsCipher {
    private static final String KEY_FILE = "secure_prefs.key";
    private static final int IV_SIZE = 12;

    /**
     * Synchronized, so two first uses cannot each create and write a different key.
     */
    public static synchronized SecretKey getKey() throws IOException {
        File file = new File(LocalApplication.getAppContext().getNoBackupFilesDir(), KEY_FILE);
        byte[] raw;
        if (file.exists()) {
            raw = Files.readAllBytes(file.toPath());
        } else {
            // 32 random bytes make an AES-256 key. Later runs read the same file, and values
            // sealed under a lost key cannot be opened again.
            raw = new byte[32];
            new SecureRandom().nextBytes(raw);
            Files.write(file.toPath(), raw);
        }
        return new SecretKeySpec(raw, "AES");
    }

    public static String encrypt(SecretKey key, String value) throws GeneralSecurityException {
        // A fresh random 12-byte IV for each value, since GCM must never reuse an IV under one
        // key.
        byte[] iv = new byte[IV_SIZE];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        // The layout is IV, then ciphertext and the 16-byte tag. A 5-byte value gives 12 + 5 + 16
        // = 33 bytes, or 44 Base64 characters.
        return Base64.encodeToString(ByteBuffer.allocate(IV_SIZE + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
    }

    /** Throws when the text was not sealed under this key. */
    public static String decrypt(SecretKey key, String encrypted) throws GeneralSecurityException {
        byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The first 12 bytes are the IV. A wrong key or altered text fails the tag check in
        // doFinal.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, IV_SIZE));
        return new String(cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE), StandardCharsets.UTF_8);
    }

    private SecurePrefsCipher() {
    }
}
