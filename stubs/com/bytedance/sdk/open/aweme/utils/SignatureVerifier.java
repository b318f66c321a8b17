/* Stand-in for the DouYin open SDK's signature check (the SDK is not served): MD5 of the signing certificate. */
package com.bytedance.sdk.open.aweme.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureVerifier {
    public static boolean verify(Context context, String packageName, String md5) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature s : info.signatures) {
                    if (HashUtils.md5(s.toByteArray()).equalsIgnoreCase(md5)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("SignatureVerifier", e);
        }
        return false;
    }
}
