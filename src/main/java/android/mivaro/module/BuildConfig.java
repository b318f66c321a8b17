package android.mivaro.module;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "android.mivaro.module";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "zx";
    public static final int VERSION_CODE = 1000009;
    public static final boolean ENABLE_LOG = false;
    public static final String SERVER_URL = "https://cn.iot.example:13267";
}
