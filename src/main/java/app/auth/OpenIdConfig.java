/*
 * Compile-time constants for a release, non-debug build, holding a protocol version, a version
 * name, a package name and an extra string.
 */
package app.auth;

public final class OpenIdConfig {
  public static final boolean isDebug = false;

  public static final int protocolVersion = 1;

  public static final String buildType = "release";
  public static final String versionName = "1.0";
  public static final String openIdPackage = "com.alibaba.openid";
  public static final String extra = "";
}
