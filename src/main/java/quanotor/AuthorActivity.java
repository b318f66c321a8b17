/*
 * Drives one authorization flow whose parameters come from intent extras. On resume it delivers a
 * pending result, or schedules a cancel result one second later once a host app was launched, or
 * else starts verification. verifyAppKey posts the parameters as JSON. A successful response may
 * replace the fallback page URL depending on AuthorConfig.mode, and the code then tries to open a
 * host app by package, falling back to a web page when no launch succeeds. Each failure path ends
 * in a JDP_PAY_FAIL result through finishWithError. Results with code 1005 from a launched app or
 * page arrive in onActivityResult.
 */
package quanotor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanotor.author.AuthorConfig;
import com.quanotor.author.browser.BrowserActivity;

public class AuthorActivity extends PayDelegate {
    private final String orderId;
    private final String merchant;
    private final String appKey;
    private final String signData;
    private final String extraInfo;
    private final String bizType;
    private final String bizParam;
    /**
     * tryStartApp sets this before each launch attempt; once it is true, onResume schedules a
     * delayed cancel instead of verifying again. It is saved and restored under the key GOTO_PAY.
     */
    private boolean gotoPay = false;
    /**
     * onRestoreState sets this when it gets a bundle, so the first onResume after a restore
     * returns without acting.
     */
    private boolean restoring = false;
    private String h5;
    /**
     * Posts a JDP_PAY_CANCEL result when message 1 fires; scheduleCancel sends that message and
     * cancelScheduledCancel removes it.
     */
    private final Handler cancelHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                onResult("{\"payStatus\":\"JDP_PAY_CANCEL\"}");
            }
        }
    };

    public AuthorActivity(Activity activity, Intent intent) {
        super(activity);
        setPendingResult(null);
        orderId = intent.getStringExtra("orderId");
        merchant = intent.getStringExtra("merchant");
        appKey = intent.getStringExtra("appkey");
        signData = intent.getStringExtra("signData");
        extraInfo = intent.getStringExtra("extraInfo");
        bizType = intent.getStringExtra("biztype");
        bizParam = intent.getStringExtra("bizParam");
        // Default fallback page built from the URL-encoded extras; a null extra becomes the text
        // "null". Verification may replace it with a server-provided URL.
        h5 = "https://h5.checkout.example/degrade?merchant=" + Uri.encode(merchant) + "&orderId=" + Uri.encode(orderId) + "&sign=" + Uri.encode(signData);
    }


    private void verifyAndStart() {
        verifyAppKey();
    }

    /**
     * Opens the page at h5 with request code 100; onActivityResult checks only the result code,
     * not the request code.
     */
    private void startWebView() {
        PayLogger.getTracker().info("JDPAYAUTH_OPEN_WEBVIEW", "AuthorActivity startUrl 454 h5:" + h5);
        Intent intent = new Intent();
        intent.putExtra("url", h5);
        intent.putExtra("title", "收银台");
        intent.setClass(activity, BrowserActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        bundle.putBoolean("GOTO_PAY", gotoPay);
    }

    @Override
    public void onResume() {
        // The first resume after a restore is skipped once, and clearing restoring lets later
        // resumes proceed.
        if (restoring) {
            restoring = false;
            return;
        }
        // Order matters here: a pending result wins over the cancel timer, and the timer wins over
        // a new verification. Returning from a launched app without a result therefore yields
        // JDP_PAY_CANCEL after one second, unless onCancel removes the message first.
        if (getPendingResult() != null) {
            onResult(getPendingResult());
        } else if (gotoPay) {
            scheduleCancel();
        } else {
            verifyAndStart();
        }
    }

    @Override
    protected void onResult(String result) {
        super.onResult(result);
        // Clearing the pending result keeps the next onResume from delivering the same result
        // again.
        setPendingResult(null);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        if (bundle != null) {
            restoring = true;
            gotoPay = bundle.getBoolean("GOTO_PAY");
        } else {
            restoring = false;
        }
    }

    /**
     * The request body is the Gson JSON of a PayParams filled from the intent extras. Passing url
     * "" makes the verifier use its default endpoint.
     */
    public void verifyAppKey() {
        AppKeyVerifier make = new AppKeyVerifier();
        PayParams payParams = new PayParams();
        payParams.setAppKey(appKey);
        payParams.setMerchantNo(merchant);
        payParams.setBizType(bizType);
        payParams.setBizParam(bizParam);
        payParams.setOrderId(orderId);
        payParams.setSign(signData);
        payParams.setExtraInfo(extraInfo);
        String data = new Gson().toJson(payParams);
        PayLogger.getTracker().info("JDPAYAUTH_VERIFY", "AuthorActivity check 297 param:" + data);
        make.verify(activity,"", data, new Listener() {
            @Override
            public void onSuccess(String data) {
                boolean switchApp;
                String app;
                try {
                    // A null body, an unsuccessful response or any exception all end in
                    // finishWithError; only the unsuccessful case passes the response's error
                    // code.
                    ApiResponse2 response2 = new Gson().fromJson(data, ApiResponse2.class);
                    if (response2 == null) {
                        PayLogger.getTracker().warn("JDPAYAUTH_VERIFY_FAIL", "AuthorActivity check onSuccess 315 data=" + String.valueOf(data) + " ");
                        finishWithError("");
                        return;
                    } else if (!response2.isSuccessful()) {
                        PayLogger.getTracker().warn("JDPAYAUTH_VERIFY_FAIL", "AuthorActivity check onSuccess 323 data=" + String.valueOf(data) + " ");
                        finishWithError(response2.getErrorCode());
                        return;
                    }
                    // In openAccount mode a non-empty jumpUrl replaces h5, and in author mode a
                    // non-empty downGradUrl does. Otherwise the page built in the constructor
                    // stays.
                    if(AuthorConfig.mode.equals("openAccount") && response2.getResultData() != null && !TextUtils.isEmpty(response2.getResultData().getJumpUrl())) {
                        h5 = response2.getResultData().getJumpUrl();
                    } else if (AuthorConfig.mode.equals("author") && response2.getResultData() != null && !TextUtils.isEmpty(response2.getResultData().getDownGradUrl())) {
                        h5 = response2.getResultData().getDownGradUrl();
                    }
                    // With no jumpApp the flow ends in JDP_PAY_FAIL.
                    if(response2.getResultData() != null && !TextUtils.isEmpty(response2.getResultData().getJumpApp())) {
                        app = response2.getResultData().getJumpApp();
                        switchApp = response2.getResultData().isSwitchApp();
                        PayLogger.getTracker().info("JDPAYAUTH_VERIFY_SUCCESS", "AuthorActivity check onSuccess 348 data:" + data);
                        controlStartApp(app, switchApp);
                    } else {
                        PayLogger.getTracker().warn("JDPAYAUTH_VERIFY_FAIL", "AuthorActivity check onSuccess 353 data=" + String.valueOf(data) + " ");
                        finishWithError("");
                    }
                } catch (Exception e) {
                    PayLogger.getTracker().errorWithCause("JDPAYAUTH_VERIFY_FAIL", "AuthorActivity check onSuccess 358 data=" + String.valueOf(data) + " ", e);
                    finishWithError("");
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                PayLogger.getTracker().warn("JDPAYAUTH_VERIFY_FAIL", "AuthorActivity check onFail 367 errorCode=" + String.valueOf(errorCode) + " message=" + String.valueOf(msg) + " ");
                finishWithError(errorCode);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Builds result JSON with payStatus JDP_PAY_FAIL and the given code; callers pass "" where
     * they have no code.
     */
    private void finishWithError(String errorCode) {
        PayStatusResult payStatusResult = new PayStatusResult();
        payStatusResult.errorCode = errorCode;
        payStatusResult.payStatus = "JDP_PAY_FAIL";
        String data = new Gson().toJson(payStatusResult);
        onResult(data);
    }

    /**
     * Tries the preferred package first and the other one only when switchApp is true. The key
     * value checked below prefers the first listed package, and any other value, null included,
     * prefers the second. If no attempt returns true, openAccount mode appends source=1 to h5 and
     * the web page opens instead.
     */
    private void controlStartApp(String app, boolean switchApp) {
        PayLogger.getTracker().info("JDPAYAUTH_OPEN_HOST_APP", "AuthorActivity controlStartApp 406 jumpKey:" + app + " switchApp:" + String.valueOf(switchApp) + " ");
        if ("jdmall".equals(app)) {
            if (tryStartApp("com.jingdong.app.mall")) {
                return;
            }
            if (switchApp && tryStartApp("com.jd.jrapp")) {
                return;
            }
        } else {
            if (tryStartApp("com.jd.jrapp")) {
                return;
            }
            if (switchApp && tryStartApp("com.jingdong.app.mall")) {
                return;
            }
        }
        PayLogger.getTracker().warn("JDPAYAUTH_OPEN_HOST_FAIL", "jumpKey:" + app + " switchApp:" + String.valueOf(switchApp));
        if("openAccount".equals(AuthorConfig.mode)){
            h5=h5+"&source=1";
        }
        startWebView();
    }

    /**
     * gotoPay is set before the attempt, so it stays true even when the launch throws and false is
     * returned. Success only means startActivityForResult, with request code 101, did not throw.
     */
    private boolean tryStartApp(String pkName) {
        gotoPay = true;
        if ("com.jingdong.app.mall".equals(pkName)) {
            PayLogger.getTracker().event("JDPAYAUTH_OPEN_JD_APP");
        } else {
            PayLogger.getTracker().event("JDPAYAUTH_OPEN_JR_APP");
        }
        try {
            HostAppParams hostAppParams = new HostAppParams();
            // openAccount mode sends the key, merchant, signature, open type web and the current
            // h5 as the page. Author mode sends the order and extra info flagged external instead
            // of a page. Any other mode sends an empty parameter object.
            if ("openAccount".equals(AuthorConfig.mode)){
                hostAppParams.setThirdAppKey(appKey);
                hostAppParams.setMerchant(merchant);
                hostAppParams.setSignData(signData);
                hostAppParams.setOpenType("web");
                hostAppParams.setWebUrl(h5);
            }

            if ("author".equals(AuthorConfig.mode)) {
                hostAppParams.setThirdAppKey(appKey);
                hostAppParams.setMerchant(merchant);
                hostAppParams.setSignData(signData);
                hostAppParams.setOrderId(orderId);
                hostAppParams.setExtraInfo(extraInfo);
                hostAppParams.setExternal(true);
            }
            GsonBuilder builder = new GsonBuilder();
            builder.disableHtmlEscaping();
            Gson gson = builder.create();
            String json = gson.toJson(hostAppParams);
            Intent intent = new Intent();
            // The URI prefix depends on the mode and, in author mode, on the target package. In
            // any other mode the prefix stays empty and the bare JSON is parsed as the URI.
            String jdpay = "";
            if ("author".equals(AuthorConfig.mode)) {
                if ("com.jingdong.app.mall".equals(pkName)) {
                    jdpay = "jdpay://" + "?params=";
                } else {
                    jdpay = "jdmobilejdpay://jdpay?jumpType=5&jumpUrl=2018&param=";
                }
            }else if ("openAccount".equals(AuthorConfig.mode)) {
                jdpay = "jdpayopen://" + "?params=";
            }

            Uri uri = Uri.parse(jdpay+json);
            LogUtil.logError("url",jdpay+json);
            intent.setData(uri);
            // The package limits the intent to that app. If no matching activity exists,
            // startActivityForResult throws and the catch returns false.
            intent.setPackage(pkName);
            activity.startActivityForResult(intent, 101);
            PayLogger.getTracker().event("JDPAYAUTH_OPEN_HOST_SUCCESS");
            return true;
        } catch (Throwable th) {
            PayLogger.getTracker().errorWithCause("JDPAYAUTH_OPEN_HOST_FAIL", "AuthorActivity startApp 512 appName=" + String.valueOf(pkName) + " ", th);
            return false;
        }
    }

    @Override
    public void onCancel() {
        cancelScheduledCancel();
    }

    private void scheduleCancel() {
        // Message 1 fires after 1000 ms on the main looper unless cancelScheduledCancel removes it
        // first.
        cancelHandler.sendMessageDelayed(cancelHandler.obtainMessage(1), 1000);
    }

    private void cancelScheduledCancel() {
        cancelHandler.removeMessages(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1005 is handled, passing on the jdpay_Result extra as the result; other
        // codes are ignored.
        if (1005 == resultCode) {
            String jdpay_result = data.getStringExtra("jdpay_Result");
            onResult(jdpay_result);
        }
    }
}
