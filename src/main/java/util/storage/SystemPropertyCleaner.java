/*
 * Removes a JVM system property, ignoring any failure, and always returns an empty string.
 */
package util.storage;

public final class SystemPropertyCleaner {

    public static String clearProperty(String key) {
        try {
            System.clearProperty(key);
        } catch (Throwable ignored) {
        }
        return "";
    }
}
