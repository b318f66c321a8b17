package interceptor;

import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse;
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;

/**
 * Last link of NetClient's chain: sends the request through the host app's network service.
 */
public class NetworkCallInterceptor implements OpenHostInterceptor {
    @Override
    public OpenHostResponse intercept(InterceptorChain chain) throws Exception {
        // Never calls proceed, so any link placed after this one is not reached.
        return DouYinSdkContext.inst().getNetworkService().newCall(chain.request()).execute();
    }
}
