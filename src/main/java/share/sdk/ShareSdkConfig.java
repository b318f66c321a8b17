/*
 * Fixed build metadata for the share SDK: package name, debug flag, version code and name,
 * pre-release tag and build type.
 */
package share.sdk;

public final class ShareSdkConfig {
    public static final String PACKAGE_NAME = "com.ss.android.lark.share";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1;
    public static final String PRE_RELEASE_TAG = "";
    public static final String SDK_VERSION = "1.0";
    public static final String BUILD_TYPE = "release";
}
