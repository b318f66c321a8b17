/*
 * Stand-in for the Xiaohongshu share SDK (not served): registration keeps the app key and settings;
 * a note goes to the Xhs app by intent, its images as content URIs of the registered file provider.
 */
package com.xingin.xhssharesdk.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.io.File;
import java.util.ArrayList;

public class XhsShareSdk {
    public static final String ACTION_SHARE_NOTE = "com.xingin.xhs.action.SHARE_NOTE";

    private static String appKey;
    private static XhsShareGlobalConfig config = new XhsShareGlobalConfig();

    public static void registerApp(Context context, String key, XhsShareGlobalConfig globalConfig, XhsShareRegisterCallback callback) {
        if (TextUtils.isEmpty(key)) {
            appKey = null;
            callback.onError(-1, "empty app key", null);
            return;
        }
        appKey = key;
        config = globalConfig;
        callback.onSuccess();
    }

    public static boolean shareNote(Context context, XhsNote note) {
        if (appKey == null || !XhsShareSdkTools.isXhsInstalled(context)) {
            return false;
        }
        String pkg = XhsShareSdkTools.getXhsPackageName();
        ArrayList<Uri> images = new ArrayList<>();
        if (note.imageInfo != null) {
            for (XhsImageResourceBean bean : note.imageInfo.images) {
                File file = bean.file != null ? bean.file : (bean.url != null && bean.url.startsWith("/") ? new File(bean.url) : null);
                Uri uri = file != null ? FileProvider.getUriForFile(context, config.fileProviderAuthority, file) : Uri.parse(bean.url);
                context.grantUriPermission(pkg, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                images.add(uri);
            }
        }
        Intent intent = new Intent(ACTION_SHARE_NOTE).setPackage(pkg)
                .putExtra("app_key", appKey)
                .putExtra("title", note.title)
                .putExtra("content", note.content)
                .putParcelableArrayListExtra("images", images)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return true;
    }
}
