/*
 * A WebView with fixed settings that adds environment headers to every one-argument loadUrl call.
 * It installs its own WebViewClient, which passes each callback on to an optional delegate. The
 * first onPageFinished sets a flag that never resets and notifies the listener once; later
 * finishes reach only the delegate. The context is wrapped in a MutableContextWrapper so its base
 * context can be replaced after construction. The listener and delegate may be set at any time,
 * because the callbacks read both fields only when they run.
 */
package com.bytedance.sdk.open.common;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;
import com.bytedance.sdk.open.aweme.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class PreloadableWebView extends WebView {
    private static final String TAG = "PreloadableWebView";
    /**
     * Set by the first onPageFinished and never cleared, so the listener fires at most once per
     * instance even if the view navigates again.
     */
    private boolean loadFinished = false;
    /**
     * When this is null, the wrapper's defaults apply, and those block every URL navigation.
     */
    private WebViewClient delegateClient = null;
    private PreloadableWebView.PageLoadListener listener = null;

    public interface PageLoadListener {
        void onPageLoaded();
    }

    public PreloadableWebView(Context context) {
        super(new MutableContextWrapper(context));
        configureSettings();
        installClient();
    }

    /**
     * Only one environment is chosen, and boe takes precedence over ppe; each also needs its prod
     * value to be non-null, otherwise the map is empty and no extra headers are sent. For example,
     * isBoe true with prod "p1" gives x-use_boe=1 and x-tt-env=p1.
     */
    private Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String prod = null;
        if (DouYinSdkContext.inst().isBoe() && DouYinSdkContext.inst().getBoeProd() != null) {
            headers.put("x-use_boe", "1");
            prod = DouYinSdkContext.inst().getBoeProd();
        } else if (DouYinSdkContext.inst().isPpe() && DouYinSdkContext.inst().getPpeProd() != null) {
            headers.put("x-use_ppe", "1");
            prod = DouYinSdkContext.inst().getPpeProd();
        } else {
            return headers;
        }
        headers.put("x-tt-env", prod);
        return headers;
    }


    private void configureSettings() {
        setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
    }

    private void installClient() {
        // Outside callers must not call setWebViewClient directly, because replacing this client
        // drops the load tracking; they pass their client to setDelegateClient instead.
        this.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onReceivedSslError(
                            WebView view, SslErrorHandler handler, SslError error) {
                        if (delegateClient != null) {
                            delegateClient.onReceivedSslError(view, handler, error);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (delegateClient != null) {
                            return delegateClient.shouldOverrideUrlLoading(view, url);
                        }
                        // Returning true cancels the navigation, so without a delegate only
                        // explicit loadUrl calls change the page.
                        return true;
                    }

                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        if (delegateClient != null) {
                            delegateClient.onPageStarted(view, url, favicon);
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The listener is notified before the delegate's onPageFinished runs.
                        if (!loadFinished) {
                            Logger.i(TAG, "webview load page finished");
                            loadFinished = true;
                            if (listener != null) {
                                listener.onPageLoaded();
                            }
                        }
                        if (delegateClient != null) {
                            delegateClient.onPageFinished(view, url);
                        }
                    }

                    @Override
                    public void onReceivedError(
                            WebView view, int errorCode, String description, String failingUrl) {
                        if (delegateClient != null) {
                            delegateClient.onReceivedError(
                                    view, errorCode, description, failingUrl);
                        }
                    }
                });
    }

    public boolean isPageLoaded() {
        return this.loadFinished;
    }

    @Override
    public void loadUrl(String url) {
        // Only this overload adds getHeaders; a direct call to loadUrl(url, headers) bypasses it.
        loadUrl(url, getHeaders());
    }

    public void setListener(PageLoadListener listener) {
        this.listener = listener;
    }

    public void setDelegateClient(WebViewClient delegateClient) {
        this.delegateClient = delegateClient;
    }
}
