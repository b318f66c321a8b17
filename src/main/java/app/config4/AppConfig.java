/*
 * Build-time constants: a debug switch that is off, the package name, and the build type.
 */
package app.config4;

public final class AppConfig {
    /**
     * 是否开启调试
     */
    public static final boolean DEBUG = false;

    /**
     * 应用包名
     */
    public static final String PACKAGE_NAME = "com.example.flutter_plugin";

    /**
     * 当前编译类型
     */
    public static final String BUILD_TYPE = "release";
}
