/* Stand-in for the Lark share SDK's sender (the Lark SDK is not served): starts Lark's share screen with the request. */
package com.ss.android.lark.share.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import share.sdk.ShareExtras;

public class ShareSender {
    public static final String ACTION_SHARE = "com.ss.android.lark.action.SDK_SHARE";

    public static boolean send(Context context, Bundle bundle, String packageName) {
        Intent intent = new Intent(ACTION_SHARE)
                .setPackage(packageName != null ? packageName : ShareExtras.LARK_PACKAGE_NAME)
                .putExtras(bundle)
                .putExtra(ShareExtras.APP_PACKAGE_NAME_EXTRA, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
