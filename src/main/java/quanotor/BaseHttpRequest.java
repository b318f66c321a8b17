/*
 * Base class for building an OkHttp request. The constructor stores the URL, tag, headers and
 * timeout and starts a Request.Builder. execute asks the subclass for a body, passes it through
 * wrapBody and lets createCall turn it into a Request. The params argument is accepted but not
 * stored here.
 */
package quanotor;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseHttpRequest {

    protected String url;
    protected Object tag;
    protected Request.Builder builder;
    protected Map<String, String> headers;
    protected int timeout;

    public int getTimeout() {
        return this.timeout;
    }

    protected BaseHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int timeout) {
        this.builder = new Request.Builder();
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.timeout = timeout;
        // A null url throws an IllegalArgumentException, so no request is built.
        if (this.url != null) {
            buildRequest();
        } else {
            Exceptions.illegalArgument("url can not be null.");
            throw null;
        }
    }

    private void buildRequest() {
        // The tag object goes with the request (Request.tag()).
        this.builder.url(this.url).tag(this.tag);
        appendHeaders();
    }

    protected abstract RequestBody createBody();

    protected void appendHeaders() {
        okhttp3.Headers.Builder headerBuilder = new okhttp3.Headers.Builder();
        // The builder's headers are replaced only when the map has entries; a null or empty map
        // leaves them untouched. Keys come from a map, so each name is added once.
        if (this.headers != null && !this.headers.isEmpty()) {
            for (String str : this.headers.keySet()) {
                headerBuilder.add(str, this.headers.get(str));
            }
            this.builder.headers(headerBuilder.build());
        }
    }

    /**
     * Returns the body unchanged, so the callback has no effect unless a subclass overrides this.
     */
    protected RequestBody wrapBody(RequestBody body, ResponseCallback callback) {
        return body;
    }


    protected abstract Request createCall(RequestBody requestBody);

    public Request execute(ResponseCallback callback) {
        return createCall(wrapBody(createBody(), callback));
    }

    public RequestCall buildCall() {
        return new RequestCall(this);
    }
}
