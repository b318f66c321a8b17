package interceptor;

import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse;

/**
 * One link of NetClient's request chain: it may change the request, answer it, or hand it on
 * through chain.proceed.
 */
public interface OpenHostInterceptor {
    /**
     * An exception thrown here passes back through every earlier link to the first proceed caller.
     */
    OpenHostResponse intercept(InterceptorChain chain) throws Exception;
}
