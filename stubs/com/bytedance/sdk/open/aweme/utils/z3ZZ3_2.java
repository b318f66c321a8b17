/* Stand-in for the DouYin open SDK's obfuscated error logger and its log switch (the SDK is not served). */
package com.bytedance.sdk.open.aweme.utils;

public class z3ZZ3_2 {
    /** Log switch: debug and info lines are written only while it is on. */
    public static boolean z3ZZ3 = false;

    public static void z3ZZ3(String tag, String msg) {
        Logger.e(tag, msg);
    }

    public static void z3ZZ3(String tag, String msg, Throwable t) {
        Logger.e(tag, msg, t);
    }

    public static void z3ZZ3(String tag, Throwable t) {
        Logger.e(tag, t);
    }
}
