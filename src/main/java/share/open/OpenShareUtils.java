/*
 * Grants read access on a content URI to five fixed package names and to whatever share targets
 * the SDK reports in AUTO mode, so those apps can open the shared content. Every failure is logged
 * through the SDK logger and never thrown to the caller.
 */
package share.open;

import opensdk.core.OpenSdkConstants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.sdk.open.aweme.utils.Logger;
import com.bytedance.sdk.open.tt.ShareAppTarget;

import java.util.HashSet;
import java.util.Set;

public class OpenShareUtils {
    private static final String TAG = "OpenShareUtils";

    /**
     * grant uri read permission to all share target apps
     */
    public static void grantUriPermissionToShareApps(Context context, Uri uri) {
        // A null context or URI makes the call a no-op.
        if (context == null || uri == null) {
            return;
        }
        // The outer try covers errors while building the target set. If the share-target lookup
        // throws, no grant is made at all.
        try {
            Set<String> targetApps = new HashSet<>();
            targetApps.add("com.ss.android.ugc.aweme");
            targetApps.add("com.ss.android.ugc.aweme.lite");
            targetApps.add("com.ss.android.ugc.live");
            targetApps.add("com.ss.android.ugc.aweme.hubble");
            targetApps.add("com.ss.android.yumme.video");

            // Adds the packages of the share targets in AUTO mode; the set drops any that
            // repeat the fixed entries.
            for (ShareAppTarget shareTarget : ShareAppTarget.getShareTargets(context, OpenSdkConstants.AppTargetMode.AUTO)) {
                targetApps.add(shareTarget.getPackageName());
            }

            for (String targetApp : targetApps) {
                // Each grant has its own try, so a failure for one package does not stop the
                // grants for the rest.
                try {
                    context.grantUriPermission(targetApp, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }
}
