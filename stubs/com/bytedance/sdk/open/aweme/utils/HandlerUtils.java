/* Stand-in for the DouYin open SDK's handler helper (the SDK is not served): one main-thread handler. */
package com.bytedance.sdk.open.aweme.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
