/*
 * Sends a JSON verification body through the shared network client and passes the outcome to a
 * Listener. verify checks connectivity first and reports code 1009 without sending when offline.
 * Otherwise postVerify posts the body to the given URL or the configured default. Transport errors
 * are mapped to an error code and message.
 */
package quanotor;

import android.app.Activity;
import android.text.TextUtils;

import com.quanotor.author.NetConfig;
import com.quanotor.author.R;

import okhttp3.MediaType;
import okhttp3.Request;

public class AppKeyVerifier {

   /**
    * verify sets this before any request, and onFailure reads it to turn the exception into an
    * error.
    */
   private Activity activity;

    private void postVerify(String url, String msg, final  Listener listener) {
        if(NetConfig.debug){
            LogUtil.logError("request", msg);
        }
        // A null or empty url falls back to NetConfig.verifyUrl, so callers passing "" reach the
        // default endpoint.
        String actualUrl = "";
        if (TextUtils.isEmpty(url)) {
            actualUrl = NetConfig.verifyUrl;
        } else {
            actualUrl = url;
        }
        NetClient.getInstance().url(actualUrl).setMediaType(MediaType.parse("application/json; charset=utf-8")).setContent(msg).build().execute(new StringResponseParser() {
            @Override
            public void onSuccess(String response, int id) {
                if(NetConfig.debug){
                    LogUtil.logError("response", response);
                }
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int id) {
                NetError error = NetUtils.toNetError(activity, e);
                PayLogger.getTracker().errorWithCause("NET_CLIENT_POST_STRING_ON_ERROR_EX", "NetClient postString onError 88", e);
                listener.onFailure(error.getErrorCode(), error.getMessage());
            }

            @Override
            public void onBefore(Request request, int id) {
                listener.onComplete();
            }

            @Override
            public void onProgress(int id) {
                listener.onCancel();
            }
        });
    }

    public void verify(final Activity activity, String url, String msg, final Listener listener) {
        this.activity =  activity;
        // When offline, the listener gets onCancel and then onFailure with code 1009, and no
        // request is sent.
        if (!NetUtils.isNetworkAvailable(activity)) {
            listener.onCancel();
            listener.onFailure("1009", activity.getString(R.string.net_no_connect));
            return;
        }
        postVerify(url, msg, listener);
    }


}
