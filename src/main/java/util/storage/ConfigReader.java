package util.storage;

import java.io.File;

import util.strings.StringUtils;

public final class ConfigReader {

    /**
     * @param key config key, also the file name under .SystemConfig
     * @return value
     */
    public static String readConfig(String key) {
        String value = "";
        try {
            value = SystemPropertyCleaner.clearProperty(key);
        } catch (Throwable ignored) {
        }
        // The cleaner always returns an empty string, so the value always comes from the file.
        if (StringUtils.isEmpty(value)) {
            String name = ".SystemConfig" + File.separator + key;
            value = TextFileReader.readFile(name);
        }
        return value;
    }
}
