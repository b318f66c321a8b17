package app.scan

/**
 * 📋 Logcat 日志 TAG 常量 — 用于快速过滤
 *
 * 使用方式：
 *   adb logcat -s Camera
 *   adb logcat -s CameraUI
 *   adb logcat | grep "Camera"
 */
class LogTags {
    /**
     * The tags are compile-time constants, so a logcat filter must use these exact strings.
     */
    companion object {
        /** Camera 日志 */
        const val TAG_CAMERA = "Camera"
        /** Camera UI 日志 */
        const val TAG_CAMERA_UI = "CameraUI"
        /** 蜂鸣器日志 */
        const val TAG_BEEP = "beep"
    }
}
