package app.config3;

public final class AppConfig {
	// Fields from build type: release
	public static final String BUILD_TYPE = "release";
	/**
	 * Release build constants for this library; DEBUG stays false here.
	 */
	public static final boolean DEBUG = false;
	public static final String LIBRARY_PACKAGE = "razerdp.library";
}
