/*
 * Forwards each share-SDK log call to android.util.Log at the same level, passing the tag, message
 * and any throwable unchanged.
 */
package share.logging;

import android.util.Log;

import androidx.annotation.Nullable;

import com.xingin.xhssharesdk.log.IShareLogger;

public final class LogcatLogger implements IShareLogger {

    @Override
    public final void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public final void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public final void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public final void w(String tag, String msg, @Nullable Throwable throwable) {
        // The throwable is marked nullable and is passed through as it is, as in e below.
        Log.w(tag, msg, throwable);
    }

    @Override
    public final void e(String tag, String msg, @Nullable Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
