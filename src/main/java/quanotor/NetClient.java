package quanotor;

import okhttp3.OkHttpClient;

/**
 * The payment SDK's HTTP client: one OkHttpClient for its calls, and the start of a request chain.
 */
public final class NetClient {
    private static final NetClient INSTANCE = new NetClient();
    /**
     * One client for all calls. RequestCall derives per-timeout clients from it, and those share
     * its pools.
     */
    final OkHttpClient client = new OkHttpClient();

    public static NetClient getInstance() {
        return INSTANCE;
    }

    public TextRequestBuilder url(String url) {
        return new TextRequestBuilder().url(url);
    }
}
