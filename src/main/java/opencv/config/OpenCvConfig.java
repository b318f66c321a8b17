package opencv.config;

public final class OpenCvConfig {
	// Fields from build type: release
	public static final String BUILD_TYPE = "release";
	/**
	 * Release build constants for the OpenCV library; DEBUG stays false.
	 */
	public static final boolean DEBUG = false;
	public static final String LIBRARY_PACKAGE = "org.opencv.opencv_armv7a";
}
