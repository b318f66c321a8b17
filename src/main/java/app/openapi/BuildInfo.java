/*
 * Fixed build metadata as compile-time constants: version name, channel, SDK identifier, package
 * name, build type and a debug flag.
 */
package app.openapi;

/**
 * 构建信息
 */
public final class BuildInfo {
    public final static String VERSION_NAME = "0.2.0.9";
    public final static String CHANNEL = "chinaexternal";
    public final static boolean DEBUG = false;
    public final static String SDK_ID = "opensdk-china-external";
    public final static String PACKAGE_NAME = "com.bytedance.sdk.open.douyin";
    public final static String BUILD_TYPE = "release";
}
