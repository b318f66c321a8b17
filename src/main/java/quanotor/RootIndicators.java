package quanotor;

/**
 * Where the root check looks (besides each PATH entry), and the files that mark a rooted device.
 */
final class RootIndicators {
    /**
     * Each entry ends in '/', so a file name is appended directly, e.g. "/system/xbin/su".
     */
    static final String[] searchPaths = {"/sbin/", "/system/bin/", "/system/xbin/", "/system/sbin/",
            "/vendor/bin/", "/data/local/", "/data/local/bin/", "/data/local/xbin/"};
    static final String[] rootFiles = {"su"};
}
