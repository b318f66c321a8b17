/*
 * Fallback network service whose calls never send anything. Each newCall wraps the request, and
 * execute returns a failed response with code -1 and an exception asking for a real
 * OpenNetworkService implementation. cancel does nothing, and getRequest hands back the wrapped
 * request.
 */
package com.bytedance.sdk.open.aweme.commonbase.net;

import com.bytedance.sdk.open.aweme.core.OpenNetworkService;
import com.bytedance.sdk.open.aweme.core.net.IOpenHostNetCall;
import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest;
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse;
import com.bytedance.sdk.open.aweme.core.net.OpenNetHeaders;

public class DefaultNetworkService implements OpenNetworkService {

    private class DefaultNetCall implements IOpenHostNetCall {

        private OpenHostRequest request;
        private DefaultNetCall(OpenHostRequest request) {
            this.request = request;
        }

        @Override
        public OpenHostResponse execute() {
            // The response carries the request URL and empty headers, so callers can still log
            // which request failed.
            return new OpenHostResponse(-1, "please implement OpenNetworkService", request.getUrl(), OpenNetHeaders.empty, null, new Exception("please implement OpenNetworkService"));
        }

        @Override
        public void cancel() {
        }

        @Override
        public OpenHostRequest getRequest() {
            return request;
        }
    }

    public DefaultNetworkService() {}

    @Override
    public IOpenHostNetCall newCall(OpenHostRequest request) {
        return new DefaultNetCall(request);
    }
}
