/*
 * Keeps at most one preloaded authorization page so that a later request with the same parameters
 * can reuse it. preload clears any unclaimed view and starts loading a new PreloadableWebView.
 * When that view's first page finishes, and only if it is still the latest preload, the view is
 * stored with a signature of the request and a 60-second expiry is scheduled. takeCachedWebView
 * compares signatures; on a match it hands over the view and nulls the sign, so a later clearCache
 * skips destroying the view it gave away.
 */
package com.bytedance.sdk.open.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.sdk.open.aweme.authorize.AuthUrlBuilder;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;
import com.bytedance.sdk.open.aweme.utils.HandlerUtils;
import com.bytedance.sdk.open.aweme.utils.Logger;

public final class WebViewCacheHolder {
    private static final String KEY = "WebViewCacheHolder";
    private static final String TAG = KEY;
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully
     * constructed instance.
     */
    private static volatile WebViewCacheHolder INSTANCE = null;

    private static final int CACHE_TIMEOUT_MS = 60000;
    private android.webkit.WebView cachedWebView = null;
    private String cachedSign = null;
    private PreloadableWebView loadingWebView = null;
    private Handler handler = HandlerUtils.getHandler();


    private WebViewCacheHolder() {
    }

    private void clearCache() {
        // A view still cached was never taken, so nothing else uses it.
        if (this.cachedSign != null && this.cachedWebView != null) {
            this.cachedWebView.destroy();
        }
        this.cachedSign = null;
        this.cachedWebView = null;
        Logger.d(TAG, "cache cleared");
    }

    public static WebViewCacheHolder getInstance() {
        if (INSTANCE == null) {
            synchronized (WebViewCacheHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WebViewCacheHolder();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * return a webview cache if sign of request matched
     */
    public android.webkit.WebView takeCachedWebView(Context ctx, Authorization.Request req) {
        String sign = buildSign(req);
        // buildSign never returns null, so nothing matches while cachedSign is null.
        if (TextUtils.equals(sign, this.cachedSign)) {
            // match
            Logger.d(TAG, "cache webview:" + (cachedWebView != null));
            this.cachedSign = null;
            return this.cachedWebView;
        } else {
            // not match
            Logger.d(TAG, "cache escaped:\n" + sign + "\n" + this.cachedSign);
            return null;
        }
    }

    public void preload(Context ctx, Authorization.Request req) {
        clearCache();

        final PreloadableWebView webView = new PreloadableWebView(ctx);
        final String url = buildAuthUrl(ctx, req);
        final String sign = buildSign(req);
        // Replacing loadingWebView makes any earlier view's listener ignore its own late load.
        loadingWebView = webView;
        webView.setListener(new PreloadableWebView.PageLoadListener() {
            @Override
            public void onPageLoaded() {
                // A page of an earlier preload that finishes late does not replace the newest one.
                if (webView != loadingWebView) {
                    return;
                }
                Logger.d(TAG, "cache set:" + url + "\nsign:" + sign);
                cachedWebView = webView;
                cachedSign = sign;
                // Removes the pending expiry tagged with KEY, so only one timer exists and the 60
                // seconds restart from the latest load.
                handler.removeCallbacksAndMessages(KEY);
                Message msg = Message.obtain(handler, new Runnable() {
                    @Override
                    public void run() {
                        clearCache();
                    }
                });
                msg.obj = KEY;
                handler.sendMessageDelayed(msg, CACHE_TIMEOUT_MS);
            }
        });
        webView.loadUrl(url);
    }

    private String buildSign(Authorization.Request req) {
        Bundle bundle = new Bundle();
        req.toBundle(bundle);

        StringBuilder sb = new StringBuilder();
        for (String k : bundle.keySet()) {
            // Keys containing "time" are skipped so that time-varying fields do not break a match
            // between otherwise equal requests.
            if (k.contains("time")) {
                continue;
            }
            // Each key is concatenated with its value; for example, a=1 and b=x give "a1bx".
            sb.append(k).append(bundle.get(k));
        }
        return sb.toString();
    }

    private String buildAuthUrl(Context ctx, Authorization.Request req) {
        // In boe mode the URL uses plain http and the test host; otherwise it uses https and the
        // production host.
        return AuthUrlBuilder.buildUrl(
                ctx,
                req,
                DouYinSdkContext.inst().isBoe() ? "http" : "https",
                DouYinSdkContext.inst().isBoe() ? "open-boe.douyin.com" : "open.douyin.com",
                "/platform/oauth/connect/"
        );
    }
}
