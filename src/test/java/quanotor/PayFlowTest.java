package quanotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanotor.author.AuthorConfig;
import com.quanotor.author.NetConfig;
import com.quanotor.author.ScreenInfo;
import com.quanotor.author.browser.BrowserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import quanotor.server.AppKeyServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PayFlowTest {
    /**
     * The plus, equals and ampersand in extraMsg check that the result survives URL encoding in
     * the return link unchanged.
     */
    private static final String PAID = "{\"payStatus\":\"JDP_PAY_SUCCESS\",\"extraMsg\":\"a+b=c&d\"}";
    private AppKeyServer server;

    @Before
    public void setUp() throws IOException {
        server = new AppKeyServer();
        NetConfig.verifyUrl = server.url();
        NetConfig.logConfigUrl = "";
        AuthorConfig.mode = "author";
        // The pending result is static, so it is cleared to keep one test's answer from reaching
        // the next.
        PayDelegate.setPendingResult(null);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static Intent payIntent() {
        return new Intent(ApplicationProvider.getApplicationContext(), PayHostActivity.class)
                .putExtra("orderId", "o-1").putExtra("merchant", "m-1").putExtra("appkey", "k-1")
                .putExtra("signData", "s-1").putExtra("biztype", "pay")
                .putExtra("extraInfo", "x-1").putExtra("bizParam", "b-1");
    }

    private static JsonObject result(Activity host) {
        assertTrue(host.isFinishing());
        // Every ending, whether paid, failed or cancelled, comes back with result code 1005.
        assertEquals(1005, shadowOf(host).getResultCode());
        return JsonParser.parseString(shadowOf(host).getResultIntent().getStringExtra("jdpay_Result")).getAsJsonObject();
    }

    private static PayHostActivity runUntilFinished() throws InterruptedException {
        PayHostActivity host = Robolectric.buildActivity(PayHostActivity.class, payIntent()).setup().get();
        // The app-key request runs off the main thread, so real time passes while the main looper
        // is idled to run whatever it posts.
        long end = System.currentTimeMillis() + 10_000;
        while (!host.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return host;
    }

    /** The step that follows a passed app-key check (the check itself never passes here). */
    private static void afterPassedCheck(PayHostActivity host, String jumpApp, boolean switchApp) throws Exception {
        // Reflection reaches the private delegate and its controlStartApp step, so renaming either
        // breaks these tests only at run time.
        Field delegate = PayHostActivity.class.getDeclaredField("delegate");
        delegate.setAccessible(true);
        Method step = AuthorActivity.class.getDeclaredMethod("controlStartApp", String.class, boolean.class);
        step.setAccessible(true);
        step.invoke(delegate.get(host), jumpApp, switchApp);
    }

    @Test
    public void refusedAppKeyEndsInPayFailWithTheServersCode() throws Exception {
        JsonObject result = result(runUntilFinished());
        assertEquals("JDP_PAY_FAIL", result.get("payStatus").getAsString());
        assertEquals("APPKEY_INVALID", result.get("errorCode").getAsString());
    }

    @Test
    public void offlineEndsIn1009WithoutARequest() {
        ConnectivityManager manager = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
        // The result is there at once: nothing went out to wait for.
        PayHostActivity host = Robolectric.buildActivity(PayHostActivity.class, payIntent()).setup().get();
        JsonObject result = result(host);
        assertEquals("JDP_PAY_FAIL", result.get("payStatus").getAsString());
        assertEquals("1009", result.get("errorCode").getAsString());
    }

    @Test
    public void unreachableServerEndsInPayFailWith1004() throws Exception {
        // Closing the server before the request makes the connection fail.
        server.close();
        JsonObject result = result(runUntilFinished());
        assertEquals("JDP_PAY_FAIL", result.get("payStatus").getAsString());
        assertEquals("1004", result.get("errorCode").getAsString());
    }

    @Test
    public void walletAppGetsTheOrderByDeepLinkAndItsAnswerIsReturned() throws Exception {
        PayHostActivity host = Robolectric.buildActivity(PayHostActivity.class, payIntent()).create().get();
        afterPassedCheck(host, "jdmall", false);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals("com.jingdong.app.mall", started.intent.getPackage());
        String link = started.intent.getDataString();
        assertTrue(link, link.startsWith("jdpay://?params="));
        JsonObject params = JsonParser.parseString(link.substring("jdpay://?params=".length())).getAsJsonObject();
        assertEquals("k-1", params.get("thirdAppKey").getAsString());
        assertEquals("o-1", params.get("orderId").getAsString());
        assertEquals("x-1", params.get("extraInfo").getAsString());

        shadowOf(host).receiveResult(started.intent, 1005, new Intent().putExtra("jdpay_Result", PAID));
        assertEquals(PAID, result(host).toString());
    }

    @Test
    public void withoutWalletAppsTheWebCheckoutReturnsItsResult() throws Exception {
        // With activity checks on, a start that no declared activity resolves fails, so no wallet
        // app is found and the web checkout is used.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).checkActivities(true);
        PayHostActivity host = Robolectric.buildActivity(PayHostActivity.class, payIntent()).create().get();
        afterPassedCheck(host, "jrpay", true);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(BrowserActivity.class.getName(), started.intent.getComponent().getClassName());
        // The page URL is built from the merchant, order and sign extras.
        String page = "https://h5.checkout.example/degrade?merchant=m-1&orderId=o-1&sign=s-1";
        assertEquals(page, started.intent.getStringExtra("url"));

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, started.intent).setup().get();
        WebView web = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals("收银台", browser.getTitle().toString());
        // Ordinary https links stay inside the WebView.
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.checkout.example/next"));
        // The return link carries the encoded result, which the browser hands back as its own
        // result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "quanotor://author/result?parameterKey=" + Uri.encode(PAID));

        // Robolectric does not pass the browser's result back, so it is delivered to the host by
        // hand.
        shadowOf(host).receiveResult(started.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        assertEquals(PAID, result(host).toString());
    }

    @Test
    public void deepLinkReturnIsTheResultDelivered() throws Exception {
        ActivityController<PayHostActivity> flow = Robolectric.buildActivity(PayHostActivity.class, payIntent()).create();
        afterPassedCheck(flow.get(), "jdmall", false);
        // Back from the wallet app without an answer: a cancel is due in 1 s, unless the return link comes first.
        flow.start().resume().pause();
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("quanotor://author/result?parameterKey=" + Uri.encode(PAID)))
                .setClass(ApplicationProvider.getApplicationContext(), PayHostActivity.class);
        // The activity opened by the return link only passes the result on and finishes at once.
        assertTrue(Robolectric.buildActivity(PayHostActivity.class, back).setup().get().isFinishing());
        flow.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(PAID, result(flow.get()).toString());
    }

    @Test
    public void noAnswerFromTheWalletAppEndsInCancel() throws Exception {
        ActivityController<PayHostActivity> flow = Robolectric.buildActivity(PayHostActivity.class, payIntent()).create();
        afterPassedCheck(flow.get(), "jdmall", false);
        flow.start().resume();
        // Waiting 1100 ms goes just past the 1 s wait for an answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("JDP_PAY_CANCEL", result(flow.get()).get("payStatus").getAsString());
    }

    @Test
    public void displayMetricsActivityRecordsTheScreen() {
        // The fields are zeroed so the assertions prove the activity wrote them.
        ScreenInfo.screenWidth = 0;
        ScreenInfo.screenHeight = 0;
        ScreenInfo.screenDensity = 0;
        Robolectric.buildActivity(DisplayMetricsActivity.class).setup();
        // With w360dp at mdpi, one dp is one pixel and the density is 160.
        assertEquals(360, ScreenInfo.screenWidth);
        assertTrue(ScreenInfo.screenHeight > 0);
        assertEquals(160, ScreenInfo.screenDensity);
    }
}
