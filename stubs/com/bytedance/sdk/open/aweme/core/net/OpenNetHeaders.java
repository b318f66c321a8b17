/* Stand-in for the DouYin open SDK's response headers (the SDK is not served). */
package com.bytedance.sdk.open.aweme.core.net;

import java.util.Collections;
import java.util.Map;

public class OpenNetHeaders {
    public static final OpenNetHeaders empty = new OpenNetHeaders(Collections.<String, String>emptyMap());

    private final Map<String, String> headers;

    public OpenNetHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getLogId() {
        return headers.get("x-tt-logid");
    }
}
