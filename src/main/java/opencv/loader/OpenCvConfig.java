/*
 * Compile-time constants for this package: package name, debug flag and build type.
 */
package opencv.loader;

public final class OpenCvConfig {
    public static final String PACKAGE_NAME = "org.opencv";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
