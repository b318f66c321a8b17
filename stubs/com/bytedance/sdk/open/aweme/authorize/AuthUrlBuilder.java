/* Stand-in for the DouYin open SDK's authorisation page address (the SDK is not served). */
package com.bytedance.sdk.open.aweme.authorize;

import android.content.Context;
import android.net.Uri;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;

public class AuthUrlBuilder {
    public static String buildUrl(Context context, Authorization.Request req, String scheme, String host, String path) {
        Uri.Builder b = new Uri.Builder().scheme(scheme).authority(host).path(path)
                .appendQueryParameter("client_key", DouYinSdkContext.inst().getClientKey())
                .appendQueryParameter("response_type", "code");
        if (req.scope != null) {
            b.appendQueryParameter("scope", req.scope);
        }
        if (req.state != null) {
            b.appendQueryParameter("state", req.state);
        }
        return b.build().toString();
    }
}
