/*
 * Fixed build constants for pay.kit: package name, debug flag and build type.
 */
package pay.kit;

public final class PayKitConfig {
  public static final String PACKAGE_NAME = "com.example.pay_kit";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
