package app.config2;

public final class BuildConfig {
  public static final String buildType = "release";

  public static final boolean isDebug = false;

  public static final String opencvLibrary = "org.opencv.opencv_armv64";
}
