package util.storage;

import android.os.Environment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class TextFileReader {
    /**
     * Reads a text file by its path under the external storage root, trimmed; "" when it is missing
     * or unreadable.
     */
    public static String readFile(String name) {
        try {
            // name is relative to the external storage root and may include subfolders.
            File file = new File(Environment.getExternalStorageDirectory(), name);
            // trim drops surrounding whitespace, so "abc\n" becomes "abc".
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
    }

    private TextFileReader() {
    }
}
