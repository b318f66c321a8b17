/*
 * Shared constants: a version string and an expiry span of 300,000 milliseconds, which is five
 * minutes.
 */
package app.config;

public class Config {
    public static final String VERSION = "1";
    public static final int EXPIRE_MS = 300_000;
}
