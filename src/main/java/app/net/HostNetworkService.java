package app.net;

import com.bytedance.sdk.open.aweme.core.OpenNetworkService;
import com.bytedance.sdk.open.aweme.core.net.IOpenHostNetCall;
import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest;
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse;
import com.bytedance.sdk.open.aweme.core.net.OpenNetHeaders;
import com.bytedance.sdk.open.aweme.core.net.OpenRequestBody;

import interceptor.OpenNetException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's network service for the DouYin open SDK (set at start-up): runs the SDK's requests with
 * OkHttp. A request that gets no answer fails with OpenNetException code -2.
 */
public class HostNetworkService implements OpenNetworkService {
    /**
     * One base client. The per-request builders made from it with newBuilder share its connection
     * pool and dispatcher, so each request can set its own timeouts without a new pool.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public IOpenHostNetCall newCall(final OpenHostRequest request) {
        return new IOpenHostNetCall() {
            // Set by execute so that cancel can reach the running call. A cancel before execute
            // does nothing.
            private Call call;

            @Override
            public OpenHostResponse execute() throws Exception {
                call = client(request).newCall(toOkHttp(request));
                try (Response response = call.execute()) {
                    Map<String, String> headers = new HashMap<>();
                    for (String name : response.headers().names()) {
                        // Names are lowercased so lookups ignore case. For a repeated header only
                        // its last value is kept.
                        headers.put(name.toLowerCase(), response.header(name));
                    }
                    // The body is read fully into memory. try-with-resources closes the response
                    // either way.
                    byte[] body = response.body() == null ? new byte[0] : response.body().bytes();
                    return new OpenHostResponse(response.code(), response.message(), request.getUrl(),
                            new OpenNetHeaders(headers), new OpenHostResponse.Body(body), null);
                } catch (IOException e) {
                    // Only I/O failures become code -2. A null message becomes the text "null".
                    throw new OpenNetException(-2, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void cancel() {
                if (call != null) {
                    call.cancel();
                }
            }

            @Override
            public OpenHostRequest getRequest() {
                return request;
            }
        };
    }

    private OkHttpClient client(OpenHostRequest request) {
        OkHttpClient.Builder b = client.newBuilder();
        // A zero or negative timeout keeps OkHttp's default of 10 seconds.
        if (request.getConnectTimeOut() > 0) {
            b.connectTimeout(request.getConnectTimeOut(), TimeUnit.MILLISECONDS);
        }
        if (request.getReadTimeOut() > 0) {
            b.readTimeout(request.getReadTimeOut(), TimeUnit.MILLISECONDS);
        }
        if (request.getWriteTimeOut() > 0) {
            b.writeTimeout(request.getWriteTimeOut(), TimeUnit.MILLISECONDS);
        }
        return b.build();
    }

    private static Request toOkHttp(OpenHostRequest request) throws IOException {
        Request.Builder b = new Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
            b.header(h.getKey(), h.getValue());
        }
        OpenRequestBody body = request.getBody();
        if (body == null) {
            // A null body is passed as is. OkHttp rejects POST, PUT and PATCH without a body with
            // IllegalArgumentException.
            return b.method(request.getMethod(), null).build();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The body is buffered whole before sending. If MediaType.parse can't read contentType it
        // returns null, and no Content-Type is set from it.
        body.writeTo(out);
        return b.method(request.getMethod(), RequestBody.create(out.toByteArray(), MediaType.parse(body.contentType()))).build();
    }
}
