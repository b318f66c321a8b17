package io.telvitor.fastqrcodegen;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.telvitor.fastqrcodegen";
  public static final String BUILD_TYPE = "release";
}
