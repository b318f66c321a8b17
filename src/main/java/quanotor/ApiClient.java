package quanotor;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the telemetry's requests on OkHttp's threads; a successful reply's body is read as a
 * LogConfig (the config server's answer).
 */
public final class ApiClient {
    public interface ResultCallback {
        void onSuccess(@Nullable LogConfig result);

        void onError();
    }

    static final class Holder {
        static final ApiClient INSTANCE = new ApiClient();
    }

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Both callbacks run on an OkHttp thread, not the main thread, and each request ends in
     * exactly one of them.
     */
    void enqueue(Request request, final ResultCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError();
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogConfig result;
                // try-with-resources closes the response on every path, including non-2xx replies
                // and parse failures.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        callback.onError();
                        return;
                    }
                    // Gson returns null for an empty body, which reaches onSuccess as a null
                    // result.
                    result = new Gson().fromJson(r.body().string(), LogConfig.class);
                } catch (Exception e) {
                    callback.onError();
                    return;
                }
                // Called outside the try, so an exception thrown by onSuccess is not turned into
                // onError.
                callback.onSuccess(result);
            }
        });
    }
}
