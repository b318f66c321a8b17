package util.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurePrefsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void valuesAreStoredSealedAndReadBack() {
        // The raw stored value must be non-empty and must not hold the plain text, so values are
        // sealed before they reach PrefsStore.
        SecurePrefs.putEncrypted(context, "secure", "token", "s3cret");
        String stored = PrefsStore.getString(context, "secure", "token", "");
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains("s3cret"));
        assertEquals("s3cret", SecurePrefs.getEncrypted(context, "secure", "token"));

        // Values written through SecurePrefsWriter must read back through SecurePrefs.
        SecurePrefsWriter.putEncrypted(context, "secure", "other", "two");
        assertEquals("two", SecurePrefs.getEncrypted(context, "secure", "other"));
        // An absent key gives null, and so does an empty prefs name.
        assertNull(SecurePrefs.getEncrypted(context, "secure", "absent"));
        assertNull(SecurePrefs.getEncrypted(context, "", "token"));
    }

    @Test
    public void aLostDeviceKeyLeavesOldValuesUnreadable() {
        SecurePrefs.putEncrypted(context, "secure", "token", "s3cret");
        // The device key is the file secure_prefs.key in the no-backup directory.
        File key = new File(context.getNoBackupFilesDir(), "secure_prefs.key");
        assertTrue(key.delete());
        // Once the key file is gone, old values read as null. The read itself creates a new key
        // file.
        assertNull(SecurePrefs.getEncrypted(context, "secure", "token"));
        assertTrue(key.exists());
    }

    @Test
    public void configIsReadFromItsFileUnderExternalStorage() throws Exception {
        // A config name with no file reads as an empty string, not null.
        assertEquals("", ConfigReader.readConfig("channel"));
        File dir = new File(Environment.getExternalStorageDirectory(), ".SystemConfig");
        dir.mkdirs();
        // The file's content comes back without its trailing newline.
        Files.write(new File(dir, "channel").toPath(), "beta\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("beta", ConfigReader.readConfig("channel"));
    }
}
