package qrcode.config;

public final class QrCodeConfig {
	// Fields from build type: release
	public static final String BUILD_TYPE = "release";
	/**
	 * Release build constants for the QR code library; DEBUG stays false.
	 */
	public static final boolean DEBUG = false;
	public static final String LIBRARY_PACKAGE = "com.king.wechat.qrcode";
}
