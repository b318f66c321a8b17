package com.bytedance.sdk.open.aweme.commonbase.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest;
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse;
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;
import com.bytedance.sdk.open.collector.EventCollector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import app.net.JsonRequestBody;
import interceptor.CommonParamsInterceptor;
import interceptor.InterceptorChain;
import interceptor.OpenHostInterceptor;

@RunWith(RobolectricTestRunner.class)
public class NetClientTest {
    private EventCollector collector;
    private NetClient client;

    @Before
    public void setUp() throws Exception {
        collector = new EventCollector();
        client = NetClient.getInstance(ApplicationProvider.<Context>getApplicationContext());
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    private OpenHostRequest pack() throws Exception {
        JSONObject body = new JSONObject().put("events", new JSONArray().put(new JSONObject().put("event_name", "e")));
        // addHostCommonParams(true) asks the chain to append the common query parameters.
        return new OpenHostRequest.Builder(collector.url()).post(new JsonRequestBody(body)).addHostCommonParams(true).build();
    }

    @Test
    public void aRequestGoesThroughTheChainToTheServer() throws Exception {
        OpenHostResponse response = client.execute(pack());
        assertTrue(response.isSuccessful());
        assertEquals(0, response.body.jsonBody().getInt("status_code"));
        assertEquals("e", collector.packs().get(0).getJSONArray("events").getJSONObject(0).getString("event_name"));
    }

    @Test
    public void commonParamsAreAddedOnlyWhenAsked() throws Exception {
        final String[] seen = new String[1];
        // The last interceptor records the URL it receives and ends the chain without sending
        // anything.
        OpenHostInterceptor last = chain -> {
            seen[0] = chain.request().getUrl();
            return null;
        };
        OpenHostRequest asked = pack();
        DouYinSdkContext.inst().setClientKey("dy1");
        // Index 0 starts the chain at CommonParamsInterceptor.
        new InterceptorChain(Arrays.asList(new CommonParamsInterceptor(), last), 0, asked).proceed(asked);
        Uri url = Uri.parse(seen[0]);
        assertEquals("dy1", url.getQueryParameter("client_key"));
        assertEquals("android", url.getQueryParameter("device_platform"));

        OpenHostRequest plain = new OpenHostRequest.Builder(collector.url()).get().build();
        new InterceptorChain(Arrays.asList(new CommonParamsInterceptor(), last), 0, plain).proceed(plain);
        // Without addHostCommonParams, the URL passes through unchanged.
        assertEquals(collector.url(), seen[0]);
    }

    @Test
    public void failuresBecomeErrorResponses() throws Exception {
        // no answer from the server: the host service's network error
        EventCollector gone = new EventCollector();
        // The URL is taken before stop, so it names a port with no listener.
        OpenHostRequest toGone = new OpenHostRequest.Builder(gone.url()).get().build();
        gone.stop();
        OpenHostResponse down = client.execute(toGone);
        assertFalse(down.isSuccessful());
        // A transport failure is reported as code -2.
        assertEquals(-2, down.code);

        // no host network service: DefaultNetworkService fails every call
        DouYinSdkContext.inst().setNetworkService(null);
        OpenHostResponse none = client.execute(pack());
        // The missing-service case is code -1, which keeps it distinct from the -2 network
        // failure.
        assertEquals(-1, none.code);
        assertEquals("please implement OpenNetworkService", none.message);
    }

    @Test
    public void aGetWithTimeoutGivesUpAfterThatTimeout() throws Exception {
        // a server that takes the connection and never answers
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            long start = System.currentTimeMillis();
            // Backlog 1 lets the connection complete although accept is never called, so it is the
            // 300 ms read timeout that ends the call. The 5 s bound only shows that no longer
            // default timeout was used.
            OpenHostResponse response = client.getWithTimeout("http://127.0.0.1:" + silent.getLocalPort() + "/", null, 300);
            assertEquals(-2, response.code);
            assertTrue(System.currentTimeMillis() - start < 5000);
        }
    }
}
