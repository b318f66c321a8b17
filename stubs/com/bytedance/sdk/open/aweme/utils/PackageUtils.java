/*
 * Stand-in for the DouYin open SDK's package checks (the SDK is not served). A target app states the
 * open API level it serves in its application meta-data under API_VERSION_KEY.
 */
package com.bytedance.sdk.open.aweme.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    public static final String API_VERSION_KEY = "open_sdk_api_version";

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The activity exists and is exported, and the app serves at least apiVersion. */
    public static boolean supportsActivity(Context context, String packageName, String activity, int apiVersion) {
        try {
            PackageManager pm = context.getPackageManager();
            ActivityInfo info = pm.getActivityInfo(new ComponentName(packageName, activity), 0);
            ApplicationInfo app = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            int served = app.metaData == null ? 0 : app.metaData.getInt(API_VERSION_KEY, 0);
            return info.exported && served >= apiVersion;
        } catch (Exception e) {
            return false;
        }
    }
}
