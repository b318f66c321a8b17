/*
 * Wraps a context and forwards package, label, icon and permission queries to its package manager,
 * adding two checks of its own: whether a package belongs to a UID, and whether the current binder
 * caller is an instant app. Name lookups that fail surface as NameNotFoundException to the caller.
 */
package com.google.android.gms.common.wrappers;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.util.PlatformVersion;

@KeepForSdk
public class PackageManagerWrapper {

    @NonNull
    protected final Context context;

    /**
     * On KitKat and later, AppOpsManager.checkPackage throws SecurityException when the package
     * does not belong to the UID, which becomes false; a missing app ops service throws instead.
     * Earlier platforms scan the UID's package list for an exact match, so a UID shared by
     * packages a and b gives true for b and false for c, and a null name or list gives false.
     */
    @TargetApi(19)
    public final boolean isPackageOfUid(int i, @NonNull String str) {
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService("appops");
                if (appOpsManager == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                appOpsManager.checkPackage(i, str);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        }
        String[] packagesForUid = this.context.getPackageManager().getPackagesForUid(i);
        if (str != null && packagesForUid != null) {
            for (int i2 = 0; i2 < packagesForUid.length; i2++) {
                if (str.equals(packagesForUid[i2])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When the binder caller is this process itself, the cached InstantAppsUtil check answers for
     * this app. Otherwise only O and later can check another UID, by resolving it to a name first;
     * a UID with no name, or an older platform, gives false.
     */
    @KeepForSdk
    public boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppsUtil.isInstantApp(this.context);
        }
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    @KeepForSdk
    @NonNull
    public CharSequence getAppLabel(@NonNull String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(str, 0));
    }

    @KeepForSdk
    @NonNull
    public Pair<CharSequence, Drawable> getAppLabelAndIcon(@NonNull String str) throws PackageManager.NameNotFoundException {
        // The ApplicationInfo is fetched once, and both the label and the icon are derived from
        // that single lookup.
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(str, 0);
        return Pair.create(this.context.getPackageManager().getApplicationLabel(applicationInfo), this.context.getPackageManager().getApplicationIcon(applicationInfo));
    }

    public PackageManagerWrapper(@NonNull Context context) {
        this.context = context;
    }

    @KeepForSdk
    @NonNull
    public PackageInfo getPackageInfo(@NonNull String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    @KeepForSdk
    @NonNull
    public ApplicationInfo getApplicationInfo(@NonNull String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED; while handling an incoming IPC it checks
     * the calling process, otherwise this process's own grants.
     */
    @KeepForSdk
    public int checkOwnPermission(@NonNull String str) {
        return this.context.checkCallingOrSelfPermission(str);
    }

    /**
     * Arguments follow PackageManager.checkPermission: the permission name first, then the package
     * name.
     */
    @KeepForSdk
    public int checkPermission(@NonNull String str, @NonNull String str2) {
        return this.context.getPackageManager().checkPermission(str, str2);
    }
}
