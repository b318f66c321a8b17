package quanotor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs one built request on OkHttp's threads. The callback hears onBefore at once, then onSuccess
 * with the parsed body, or onFailure (transport error, unsuccessful status or parse error), on the
 * main thread.
 */
public class RequestCall {
    private final BaseHttpRequest request;

    public RequestCall(BaseHttpRequest request) {
        this.request = request;
    }

    public <T> void execute(final ResponseCallback<T> callback) {
        Request httpRequest = request.execute(callback);
        OkHttpClient client = NetClient.getInstance().client;
        // A timeout above 0 gets its own client from newBuilder, sharing the base client's pools.
        // A timeout of 0 keeps the default.
        if (request.getTimeout() > 0) {
            client = client.newBuilder().callTimeout(request.getTimeout(), TimeUnit.MILLISECONDS).build();
        }
        final TaskExecutor main = TaskExecutor.getInstance();
        // Called on the caller's thread before the request is sent.
        callback.onBefore(httpRequest, 0);
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.execute(() -> callback.onFailure(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!callback.isSuccessful(response, 0)) {
                        // An unsuccessful status takes the same failure path as a transport error.
                        throw new IOException("HTTP " + response.code());
                    }
                    T result = callback.parseResponse(response, 0);
                    // The body is parsed on OkHttp's thread while the response is still open. Only
                    // the callback is posted to the main thread.
                    main.execute(() -> callback.onSuccess(result, 0));
                } catch (Exception e) {
                    main.execute(() -> callback.onFailure(call, e, 0));
                } finally {
                    // Closes the response only after parseResponse has read the body.
                    response.close();
                }
            }
        });
    }
}
