/*
 * Process-wide mutable token and timestamp kept in static fields, with no synchronization around
 * them.
 */
package quanotor;

public class GlobalConfig {
    public static String token = "";
    public static long timestamp = 0;
}
