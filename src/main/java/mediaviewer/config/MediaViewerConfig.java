/*
 * Build constants for the release build of the media viewer library, with debugging off.
 */
package mediaviewer.config;

public final class MediaViewerConfig {
	// Fields from build type: release
	public static final String BUILD_TYPE = "release";
	public static final boolean DEBUG = false;
	public static final String LIBRARY_PACKAGE = "com.mivaro.widget.media_viewer.media_viewer";
}
