/*
 * Gate for whether an entrance action may run against a given app type; check ignores both of its
 * arguments.
 */
package com.bytedance.sdk.open.tt;

public class EntranceChecker {
    public enum EntranceAction {
        AUTH,
        SHARE
    }

    public enum AppType {
        DOUYIN,
        DOUYIN_LITE,
        DOUYIN_HOTSOON
    }

    private static final String TAG = "EntranceChecker";

    public static Boolean check(EntranceAction action, AppType appType) {
        // Every entrance currently passes the check
        return Boolean.TRUE;
    }
}
