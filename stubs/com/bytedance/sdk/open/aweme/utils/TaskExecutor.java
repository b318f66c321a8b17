/* Stand-in for the DouYin open SDK's task pool (the SDK is not served). */
package com.bytedance.sdk.open.aweme.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }
}
