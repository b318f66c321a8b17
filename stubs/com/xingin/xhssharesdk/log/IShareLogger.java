/* Stand-in for the Xiaohongshu share SDK's logger interface (the Xhs SDK is not served). */
package com.xingin.xhssharesdk.log;

public interface IShareLogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);
}
