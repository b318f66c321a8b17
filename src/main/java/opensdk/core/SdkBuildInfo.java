/*
 * Holds fixed build metadata strings and a DEBUG flag for the SDK module, all compile-time
 * constants that callers inline.
 */
package opensdk.core;

public final class SdkBuildInfo {
    public static final String VERSION_NAME = "0.2.0.9";
    public static final String PACKAGE_NAME = "com.bytedance.sdk.open.aweme";
    public static final String CHANNEL = "chinaexternal";
    public static final String BUILD_TYPE = "release";
    public static final String MODULE_NAME = "opensdk-common";

    public static final boolean DEBUG = false;
}
