package interceptor;

import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest;
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse;

import java.util.List;

/**
 * NetClient's request chain: the position of a request in the interceptor list.
 */
public class InterceptorChain {
    private final List<OpenHostInterceptor> interceptors;
    private final int index;
    private final OpenHostRequest request;

    public InterceptorChain(List<OpenHostInterceptor> interceptors, int index, OpenHostRequest request) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    public OpenHostRequest request() {
        return request;
    }

    /** Hands the request to the next interceptor. */
    public OpenHostResponse proceed(OpenHostRequest request) throws Exception {
        // Reaching the end means every link handed on; the list must end with one that answers.
        if (index >= interceptors.size()) {
            throw new OpenNetException(-1, "no interceptor answered " + request.getUrl());
        }
        // The chain is immutable, and each step gets a new one with index + 1.
        return interceptors.get(index).intercept(new InterceptorChain(interceptors, index + 1, request));
    }
}
