package quanotor;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The telemetry's HTTP side: the log config in force, and the JSON POST requests to the config
 * server and the collector.
 */
public final class HttpClient {
    static final class Holder {
        /**
         * Holder idiom: the instance is made on first use of Holder, thread-safely through class
         * loading.
         */
        static final HttpClient INSTANCE = new HttpClient();
    }

    final LogConfigStore configStore = new LogConfigStore();

    /**
     * A POST of json to url, or null when there is no url or body, or the url is not http(s).
     */
    @Nullable
    Request postJson(String url, String json) {
        if (TextUtils.isEmpty(url) || json == null) {
            return null;
        }
        try {
            // url() throws IllegalArgumentException for a malformed or non-http(s) url, and the
            // catch turns that into null.
            return new Request.Builder().url(url)
                    .post(RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"))).build();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
