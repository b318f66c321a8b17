package quanotor;

import android.util.Log;

public class LogUtil {

    public static boolean enabled;
    public static boolean showCaller = true;

    public static void logError(String type, String message) {
        if (enabled) {
            Log.e(type, appendCaller(message));
            // The message is written twice: once at error level, and again in chunks at info
            // level.
            logChunked(appendCaller(message), 3000);
        }
    }

    // 按 size 分段输出，避免单条日志过长被截断
    public static void logChunked(String message, int size) {
        // For example, 7000 characters with size 3000 are logged as pieces of 3000, 3000 and 1000.
        // A null message throws.
        if (message.length() > size) {
            Log.i("响应信息", message.substring(0, size) + "");
            if ((message.length() - size) > size)
                logChunked(message.substring(size, message.length()), size);
            else
                Log.i("响应信息", message.substring(size, message.length()) + "");
        } else {
            Log.i("响应信息", message + "");
        }
    }

    private static StackTraceElement getCallerElement(int level) {
        Thread.currentThread().getStackTrace();
        return Thread.currentThread().getStackTrace()[level];
    }

    private static String appendCaller(String message) {
        if (showCaller) {
            // Stack index 5 assumes a fixed call depth through the logging helpers. Calling
            // appendCaller from elsewhere shifts which frame is shown.
            message += " [" + getCallerElement(5) + "]";
        }
        return message;
    }


}
