/*
 * Keeps one process-wide PackageManagerWrapper, built lazily on the first request from the context
 * that call passes. Every later call returns that same wrapper, whatever context it is given.
 */
package com.google.android.gms.common.wrappers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.annotation.KeepName;

@KeepForSdk
public class PackageManagerHolder {
    private static PackageManagerHolder instance = new PackageManagerHolder();

    @Nullable
    private PackageManagerWrapper packageManagerWrapper = null;

    @KeepForSdk
    @NonNull
    public static PackageManagerWrapper getInstance(@NonNull Context context) {
        return instance.getWrapper(context);
    }

    @NonNull
    @KeepName
    public final synchronized PackageManagerWrapper getWrapper(@NonNull Context context) {
        // The application context is preferred so the wrapper does not keep a short-lived context
        // such as an activity alive; the passed context is used only when it has no application
        // context.
        if (this.packageManagerWrapper == null) {
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            this.packageManagerWrapper = new PackageManagerWrapper(context);
        }
        return this.packageManagerWrapper;
    }
}
