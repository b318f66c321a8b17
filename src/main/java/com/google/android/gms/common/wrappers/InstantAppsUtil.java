/*
 * Reports whether the app behind a context is an instant app and caches the answer together with
 * the application context it was computed for. A call with the same application context returns
 * the cached value; a different one recomputes the answer and replaces both fields. On O and later
 * the package manager answers; earlier, the answer depends on whether a particular runtime class
 * can be loaded.
 */
package com.google.android.gms.common.wrappers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.util.PlatformVersion;

@KeepForSdk
public class InstantAppsUtil {
    private static Context appContext;

    @Nullable
    private static Boolean cachedInstantApp;

    @KeepForSdk
    public static synchronized boolean isInstantApp(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        Context context2 = appContext;
        if (context2 != null && cachedInstantApp != null && context2 == applicationContext) {
            return cachedInstantApp.booleanValue();
        }
        // Cleared first, so if the lookup below throws, no answer stays paired with the old
        // context and the next call recomputes.
        cachedInstantApp = null;
        if (PlatformVersion.isAtLeastO()) {
            cachedInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            // Older platforms: an instant app runs with the instant apps runtime on its class path.
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = true;
            } catch (ClassNotFoundException e) {
                cachedInstantApp = false;
            }
        }
        appContext = applicationContext;
        return cachedInstantApp.booleanValue();
    }
}
