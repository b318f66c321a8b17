/* Stand-in for the DouYin open SDK's network response (the SDK is not served). */
package com.bytedance.sdk.open.aweme.core.net;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class OpenHostResponse {
    public final int code;
    public final String message;
    public final String url;
    public final OpenNetHeaders headers;
    public final Body body;
    public final Throwable throwable;

    public OpenHostResponse(int code, String message, String url, OpenNetHeaders headers, Body body, Throwable throwable) {
        this.code = code;
        this.message = message;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.throwable = throwable;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public static class Body {
        private final byte[] bytes;

        public Body(byte[] bytes) {
            this.bytes = bytes;
        }

        /** The body parsed as a JSON object, or null when it is not one. */
        public JSONObject jsonBody() {
            try {
                return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            } catch (Exception e) {
                return null;
            }
        }
    }
}
