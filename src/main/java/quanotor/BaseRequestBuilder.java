package quanotor;

import java.util.Map;

/**
 * Common part of the request builders: url, tag, headers, params and timeout (ms, 0 = client default).
 */
public abstract class BaseRequestBuilder<T extends BaseRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int timeout;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        // The self type keeps chained calls on the subclass, so url(...).setContent(...) compiles
        // on TextRequestBuilder.
        return (T) this;
    }
}
