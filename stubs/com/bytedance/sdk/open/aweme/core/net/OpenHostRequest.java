/* Stand-in for the DouYin open SDK's network request (the SDK is not served). */
package com.bytedance.sdk.open.aweme.core.net;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class OpenHostRequest {
    private final String url;
    private final String method;
    private final OpenRequestBody body;
    private final Map<String, String> headers;
    private final long connectTimeOut;
    private final long readTimeOut;
    private final long writeTimeOut;
    private final boolean addHostCommonParams;

    private OpenHostRequest(Builder b) {
        url = b.url;
        method = b.method;
        body = b.body;
        headers = b.headers;
        connectTimeOut = b.connectTimeOut;
        readTimeOut = b.readTimeOut;
        writeTimeOut = b.writeTimeOut;
        addHostCommonParams = b.addHostCommonParams;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        return URI.create(url).getHost();
    }

    public String getPath() {
        return URI.create(url).getPath();
    }

    public String getMethod() {
        return method;
    }

    public OpenRequestBody getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public long getConnectTimeOut() {
        return connectTimeOut;
    }

    public long getReadTimeOut() {
        return readTimeOut;
    }

    public long getWriteTimeOut() {
        return writeTimeOut;
    }

    public boolean isAddHostCommonParams() {
        return addHostCommonParams;
    }

    /** A builder holding this request's parts, for a changed copy. */
    public Builder newBuilder(String newUrl) {
        Builder b = new Builder(newUrl).setHeaders(headers).connectTimeOut(connectTimeOut)
                .readTimeOut(readTimeOut).writeTimeOut(writeTimeOut).addHostCommonParams(addHostCommonParams);
        b.method = method;
        b.body = body;
        return b;
    }

    public static class Builder {
        private final String url;
        private String method = "GET";
        private OpenRequestBody body;
        private final Map<String, String> headers = new HashMap<>();
        private long connectTimeOut;
        private long readTimeOut;
        private long writeTimeOut;
        private boolean addHostCommonParams;

        public Builder(String url) {
            this.url = url;
        }

        public Builder get() {
            method = "GET";
            body = null;
            return this;
        }

        public Builder post(OpenRequestBody body) {
            method = "POST";
            this.body = body;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder connectTimeOut(long ms) {
            connectTimeOut = ms;
            return this;
        }

        public Builder readTimeOut(long ms) {
            readTimeOut = ms;
            return this;
        }

        public Builder writeTimeOut(long ms) {
            writeTimeOut = ms;
            return this;
        }

        public Builder addHostCommonParams(boolean add) {
            addHostCommonParams = add;
            return this;
        }

        public OpenHostRequest build() {
            return new OpenHostRequest(this);
        }
    }
}
