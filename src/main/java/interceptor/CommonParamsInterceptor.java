package interceptor;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest;
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse;
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;

import opensdk.core.SdkBuildInfo;

/**
 * Next-to-last link of NetClient's chain: adds the host common parameters to a request that asks
 * for them.
 */
public class CommonParamsInterceptor implements OpenHostInterceptor {
    @Override
    public OpenHostResponse intercept(InterceptorChain chain) throws Exception {
        OpenHostRequest request = chain.request();
        if (request.isAddHostCommonParams()) {
            // appendQueryParameter adds rather than replaces, so keys already in the URL appear
            // twice.
            Uri.Builder url = Uri.parse(request.getUrl()).buildUpon()
                    .appendQueryParameter("sdk_version", SdkBuildInfo.VERSION_NAME)
                    .appendQueryParameter("device_platform", "android");
            String clientKey = DouYinSdkContext.inst().getClientKey();
            // client_key is left out entirely when no key is set, rather than sent empty.
            if (!TextUtils.isEmpty(clientKey)) {
                url.appendQueryParameter("client_key", clientKey);
            }
            request = request.newBuilder(url.build().toString()).build();
        }
        // A request that does not ask for the parameters goes on unchanged.
        return chain.proceed(request);
    }
}
