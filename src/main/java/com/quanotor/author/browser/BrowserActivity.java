package com.quanotor.author.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import quanotor.DisplayMetricsActivity;

/**
 * The web checkout: shows the page of extra "url" under extra "title". When the page goes on to an
 * address carrying the result JSON in its parameterKey query parameter (as the wallet apps' return
 * link does), that JSON is returned with result code 1005 under "jdpay_Result".
 */
public class BrowserActivity extends DisplayMetricsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // getQueryParameter throws on an opaque URI such as mailto:, so only hierarchical
                // ones are read.
                String result = uri.isHierarchical() ? uri.getQueryParameter("parameterKey") : null;
                // A page without the parameter, or with an empty one, loads normally in the
                // WebView.
                if (TextUtils.isEmpty(result)) {
                    return false;
                }
                // The first matching address ends the activity; that address itself is never
                // loaded.
                setResult(1005, new Intent().putExtra("jdpay_Result", result));
                finish();
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
