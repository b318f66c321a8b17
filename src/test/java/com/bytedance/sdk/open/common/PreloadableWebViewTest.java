package com.bytedance.sdk.open.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.open.aweme.authorize.AuthUrlBuilder;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PreloadableWebViewTest {
    @After
    public void tearDown() {
        // These flags live on the shared SDK context, so they are reset for later tests.
        DouYinSdkContext.inst().setBoe(false);
        DouYinSdkContext.inst().setBoeProd(null);
    }

    @Test
    public void theAuthorisationPageLoadsWithTheTestEnvironmentHeadersAndReportsItsFirstFinish() {
        Context context = ApplicationProvider.getApplicationContext();
        DouYinSdkContext.inst().setBoe(true);
        DouYinSdkContext.inst().setBoeProd("prod_1");
        DouYinSdkContext.inst().setClientKey("dy1");
        Authorization.Request req = new Authorization.Request();
        req.scope = "user_info";
        // Scheme, host and path are passed separately. client_key comes from the SDK context and
        // scope from the request.
        String url = AuthUrlBuilder.buildUrl(context, req, "http", "open-boe.douyin.com", "/platform/oauth/connect/");
        assertEquals("dy1", Uri.parse(url).getQueryParameter("client_key"));
        assertEquals("user_info", Uri.parse(url).getQueryParameter("scope"));

        PreloadableWebView view = new PreloadableWebView(context);
        int[] loaded = {0};
        view.setListener(() -> loaded[0]++);
        view.loadUrl(url);
        ShadowWebView shadow = shadowOf(view);
        assertEquals(url, shadow.getLastLoadedUrl());
        // With boe on, loadUrl adds x-use_boe=1 and x-tt-env carrying the boe prod value.
        assertEquals("1", shadow.getLastAdditionalHttpHeaders().get("x-use_boe"));
        assertEquals("prod_1", shadow.getLastAdditionalHttpHeaders().get("x-tt-env"));

        // The page counts as loaded only once the client reports a finish.
        assertFalse(view.isPageLoaded());
        shadow.getWebViewClient().onPageFinished(view, url);
        // A later finish, even for another URL, does not call the listener again.
        shadow.getWebViewClient().onPageFinished(view, url + "#again");
        assertTrue(view.isPageLoaded());
        assertEquals(1, loaded[0]);
    }
}
