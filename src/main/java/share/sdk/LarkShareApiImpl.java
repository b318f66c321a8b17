/*
 * Implements the share API on top of PackageManager lookups and ShareSender. Each public method
 * delegates to a helper that takes the context, the package name and the cached version code. A
 * send must pass the installed version against the global minimum and the request's own minimum,
 * then the request's own validation. Only then is a Bundle filled with the caller's app label and
 * the request fields and handed to ShareSender. Failures log and return false, and version
 * failures also show a toast.
 */
package share.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ss.android.lark.share.message.BaseRequest;
import com.ss.android.lark.share.message.BaseResponse;
import com.ss.android.lark.share.message.ShareMessage;
import com.ss.android.lark.share.message.ShareSender;

public class LarkShareApiImpl implements LarkShareApi {

    private static final String LOG_TAG = "LarkShareApi";

    private final Context context;
    private final String packageName;
    /**
     * -1 means no cached value and forces a package lookup; any other value is returned as the
     * version code without a lookup.
     */
    private volatile long cachedVersionCode = -1;

    public LarkShareApiImpl(Context context) {
        this.context = context;
        // A null package makes every lookup use ShareExtras.LARK_PACKAGE_NAME.
        this.packageName = null;
    }

    public LarkShareApiImpl(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * Returning 0 for a missing package lets checkArgs show the not-installed toast rather than
     * the too-old one.
     */
    private static long resolveVersionCode(Context context, String packageName, long cached) {
        // 1. 如果缓存有值，直接返回，不管 packageName 是啥
        if (cached != -1) return cached;
        // 2. 尝试获取包信息
        PackageInfo packageInfo = getLarkPackageInfo(context, packageName);
        if (packageInfo == null) return 0; // 没装返回 0
        // 3. 适配不同系统版本获取 VersionCode
        return Build.VERSION.SDK_INT >= 28
                ? packageInfo.getLongVersionCode()
                : packageInfo.versionCode;
    }

    @Override
    public long getSdkVersion() {
        return getVersionCode(context, packageName, cachedVersionCode);
    }

    @Override
    public boolean isSupported() {
        return isVersionSupported(context, packageName, cachedVersionCode);
    }

    @Override
    public boolean isInstalled() {
        return isLarkInstalled(context, packageName);
    }

    @Override
    public boolean sendRequest(BaseRequest request) {
        return doSendRequest(context, request, packageName, cachedVersionCode);
    }

    /**
     * The version gate runs before the request's own checkArgs, so an unsupported host gets a
     * toast even for a malformed request; true means the bundle was handed to ShareSender.
     */
    private boolean doSendRequest(Context context, BaseRequest request, String targetPackage, long cached) {
        if (checkArgs(context, request, targetPackage, cached)) {
            if (request.checkArgs()) {
                Bundle bundle = new Bundle();
                PackageInfo larkPackageInfo = getLarkPackageInfo(context, targetPackage);
                if (larkPackageInfo != null) {
                    // The label is written before request.toBundle, so a request field under the
                    // same key would replace it.
                    bundle.putString(ShareExtras.SOURCE_NAME_EXTRA, getAppLabel(context));
                }
                request.toBundle(bundle);
                ShareSender.send(context, bundle, targetPackage);
                return true;
            } else {
                Log.e(LOG_TAG, "sendReq checkArgs fail");
                return false;
            }
        } else {
            Log.e(LOG_TAG, "sharing is not supported in the current version");
            return false;
        }
    }

    /**
     * Label of the calling app, not the target; a null context or any exception yields an empty
     * string.
     */
    private static String getAppLabel(Context context) {
        if (context == null) return "";

        String appName = "";
        try {
            CharSequence label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            if (label != null) {
                appName = label.toString();
            }
        } catch (Throwable ignore) {
            // ignore
        }

        return appName;
    }

    /**
     * Example: installed code 1000690 passes the global check, counts as new and becomes 690; a
     * request with minimum 700 then fails with the upgrade toast, while minimum 600 passes. Code 0
     * gets the not-installed toast.
     */
    private boolean checkArgs(Context context, BaseRequest request, String targetPackage, long cached) {
        long versionCode = getVersionCode(context, targetPackage, cached);

        if (!isVersionCodeSupported(versionCode)) {
            if (versionCode == 0) {
                Toast.makeText(context, "飞书未安装", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "飞书版本太低，请升级到最新版本", Toast.LENGTH_SHORT).show();
            }
            return false;
        } else {
            // 新版本号带有 1000000 的偏移，比较前先去掉
            if (isNewVersion(versionCode)) {
                versionCode -= ShareExtras.LARK_VERSION_THRESHOLD;
            }

            if (request.getMinSupportVersion() <= versionCode) {
                return true;
            }

            Toast.makeText(context, "飞书版本太低，请升级到最新版本", Toast.LENGTH_SHORT).show();
            // The log re-reads the version code, so it shows the raw value with any offset still
            // in it.
            Log.e(LOG_TAG, "sendReq failed for lark not supported baseRequest"
                    + ",minSupportVersion:" + request.getMinSupportVersion()
                    + ",larktalkSupportSdkVersion:" + getVersionCode(context, targetPackage, cached));
            return false;
        }
    }

    private static boolean isVersionSupported(Context context, String packageName, long cached) {
        long versionCode = getVersionCode(context, packageName, cached);
        return isVersionCodeSupported(versionCode);
    }

    /**
     * The comparison is strict: 1000000 itself counts as an old-style code.
     */
    private static boolean isNewVersion(long versionCode) {
        if (versionCode > ShareExtras.LARK_VERSION_THRESHOLD) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: 700 is old and passes the 685 minimum; 1000500 is new and fails the 1000685
     * minimum.
     */
    private static boolean isVersionCodeSupported(long versionCode) {
        boolean ok;
        if (isNewVersion(versionCode)) {
            ok = versionCode >= ShareExtras.LARK_VERSION_LIMIT;
        } else {
            ok = versionCode >= ShareExtras.OLD_VERSION_THRESHOLD;
        }

        return ok;
    }

    private static long getVersionCode(Context context, String packageName, long cached) {
        return resolveVersionCode(context, packageName, cached); // 直接委托给resolveVersionCode
    }

    /**
     * Callers here use only the version codes and the null check; a missing package prints the
     * stack trace and returns null.
     */
    private static PackageInfo getLarkPackageInfo(Context context, String packageName) {
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            flags = PackageManager.GET_SIGNING_CERTIFICATES;
        } else {
            flags = PackageManager.GET_SIGNATURES;
        }

        try {
            String targetPackage = packageName != null ? packageName : ShareExtras.LARK_PACKAGE_NAME;
            return context.getPackageManager().getPackageInfo(targetPackage, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean isLarkInstalled(Context context, String packageName) {
        PackageInfo larkPackageInfo = getLarkPackageInfo(context, packageName);
        return larkPackageInfo != null;
    }

    /**
     * Wraps the intent's extras in a response for onResponse and returns true whatever they hold;
     * onRequest is not called here.
     */
    @Override
    public boolean handleIntent(Intent intent, ShareCallback shareCallback) {
        BaseResponse resp = new ShareMessage.Response(intent.getExtras());
        shareCallback.onResponse(resp);
        return true;
    }
}
