/* Stand-in for the DouYin open SDK's background thread helper (the SDK is not served). */
package com.bytedance.sdk.open.aweme.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }
}
