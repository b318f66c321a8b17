/*
 * Build constants for the app: release build type, debugging off, an empty flavor string, and its
 * version code, version name and flavor code.
 */
package com.mivaro.smartlife;

public final class SmartLifeBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mivaro.zx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 301000009;
  public static final String VERSION_NAME = "1.0.0.9";
  public static final String FLAVOR_CODE = "zx";
}
