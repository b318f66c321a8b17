/*
 * Synchronous HTTP client. Each helper builds an OpenHostRequest and passes it to executeRequest,
 * which runs it through an interceptor chain: the globally registered interceptors first, then
 * CommonParamsInterceptor and NetworkCallInterceptor. Failures come back as a response rather than
 * being thrown. For every request, the URL, method, success and duration are reported as a
 * monitoring event on a background thread. The instance is a lazily created singleton holding the
 * application context, while the interceptor registry is static and shared by all callers.
 */
package com.bytedance.sdk.open.aweme.commonbase.net;

import interceptor.NetworkCallInterceptor;
import interceptor.CommonParamsInterceptor;
import interceptor.InterceptorChain;
import interceptor.OpenHostInterceptor;
import interceptor.OpenNetException;

import app.net.FormRequestBody;
import app.net.JsonRequestBody;

import android.content.Context;

import com.bytedance.sdk.open.aweme.commonbase.OpenEvent;
import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest;
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse;
import com.bytedance.sdk.open.aweme.core.net.OpenNetHeaders;
import com.bytedance.sdk.open.aweme.utils.Logger;
import com.bytedance.sdk.open.aweme.utils.ThreadUtils;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class NetClient {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile NetClient instance;
    private Context context;
    /**
     * Copy-on-write list, so executeRequest can copy it while addInterceptor adds entries.
     */
    private static volatile CopyOnWriteArrayList<OpenHostInterceptor> interceptors = new CopyOnWriteArrayList<>();
    /**
     * Keyed by interceptor class name, used to reject a second interceptor of a class already
     * registered.
     */
    private static volatile Map<String, OpenHostInterceptor> interceptorsByName = new ConcurrentHashMap<>();

    /**
     * Only the context passed on the first call is kept; contexts passed in later calls are
     * ignored.
     */
    public static NetClient getInstance(Context context) {
        if (instance == null) {
            synchronized (NetClient.class) {
                if (instance == null) {
                    instance = new NetClient(context);
                }
            }
        }
        return instance;
    }

    public static synchronized void addInterceptor(OpenHostInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        // Deduplication is by class, so two differently configured instances of one class cannot
        // both be registered; the first one wins.
        String name = interceptor.getClass().getName();
        if (interceptorsByName.containsKey(name)) {
            return;
        }
        interceptors.add(interceptor);
        interceptorsByName.put(name, interceptor);
    }

    private NetClient(Context context) {
        // Stores the application context rather than the given one, so the singleton does not keep
        // a reference to whatever component was passed in.
        this.context = context.getApplicationContext();
    }

    private OpenHostResponse executeRequest(OpenHostRequest originalRequest) {
        OpenHostResponse response = null;
        long startTime = System.currentTimeMillis();
        try {
            // A fresh list is built per request, so interceptors registered during a call affect
            // only later requests.
            LinkedList<OpenHostInterceptor> interceptorList = new LinkedList<>();
            if (interceptors != null) {
                interceptorList.addAll(interceptors);
            }
            // Appended after the registered interceptors so those run first, with
            // NetworkCallInterceptor placed at the end of the list.
            interceptorList.add(new CommonParamsInterceptor());
            interceptorList.add(new NetworkCallInterceptor());
            response = new InterceptorChain(interceptorList, 0, originalRequest).proceed(originalRequest);

        } catch (Exception e) {
            // An OpenNetException keeps its own code and message; any other exception maps to code
            // -1 with its message. In both cases the caller gets a response, not an exception.
            if (e instanceof OpenNetException) {
                OpenNetException ne = (OpenNetException) e;
                response = new OpenHostResponse(ne.getErrCode(), ne.getErrMsg(), originalRequest.getUrl(), OpenNetHeaders.empty,
                        null, e);
            } else {
                response = new OpenHostResponse(-1, e.getMessage(),originalRequest.getUrl(), OpenNetHeaders.empty, null, e);
            }
            Logger.e("", e);
        }

        // Failures are reported too, with the duration measured from before the chain started.
        reportRequest(originalRequest,response,startTime);
        return response;
    }

    private void reportRequest(final OpenHostRequest request, final OpenHostResponse response,final long startTime){
        // The end time is taken on the calling thread, so the reported duration excludes the wait
        // for the background task.
        final long endTime = System.currentTimeMillis();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String logid = null;
                if (response.headers != null) {
                    logid = response.headers.getLogId();
                }
                // Requests to the event-upload path are not reported, so uploading events does not
                // itself produce a monitoring event for each upload.
                if (request.getPath() != null && request.getPath().startsWith("/api/douyin/v1/client_event/upload_event/")) {
                    return;
                }
                OpenEvent.Builder event = new OpenEvent.Builder("dysdk_network_monitor").param("url", request.getUrl()).
                        param("host", request.getHost())
                        .param("method", request.getMethod())
                        .param("path", request.getPath())
                        .param("is_success", response.isSuccessful() ? 1 : 0)
                        .param("x_tt_logid", logid)
                        .param("total_duration", (endTime - startTime));
                event.build().report();
            }
        });
    }

    /**
     * Uses the same timeout value for connect, read and write.
     */
    public OpenHostResponse getWithTimeout(String url, Map<String, String> headers, long timeout) {
        OpenHostRequest request = new OpenHostRequest.Builder(url)
                .get()
                .setHeaders(headers)
                .connectTimeOut(timeout)
                .readTimeOut(timeout)
                .writeTimeOut(timeout)
                .build();
        return execute(request);
    }


    //同步接口 开始
    public OpenHostResponse execute(OpenHostRequest request) {
        // Every helper funnels through here, so interceptors and reporting apply to each request.
        return executeRequest(request);
    }

    public OpenHostResponse get(String url) {
        OpenHostRequest request = new OpenHostRequest.Builder(url).get().build();
        return execute(request);
    }

    public OpenHostResponse postJson(String url, JSONObject requestData) {
        OpenHostRequest request = new OpenHostRequest.Builder(url).post(new JsonRequestBody(requestData)).build();
        return execute(request);
    }


    public OpenHostResponse postJsonWithTimeout(String url, JSONObject requestData, Map<String, String> headers, long timeout) {
        OpenHostRequest request = new OpenHostRequest.Builder(url)
                .post(new JsonRequestBody(requestData))
                .setHeaders(headers)
                .connectTimeOut(timeout)
                .readTimeOut(timeout)
                .writeTimeOut(timeout)
                .build();
        return execute(request);
    }

    public OpenHostResponse postJsonWithHeaders(String url, JSONObject requestData, Map<String, String> headers) {
        OpenHostRequest request = new OpenHostRequest.Builder(url)
                .post(new JsonRequestBody(requestData))
                .setHeaders(headers)
                .build();
        return execute(request);
    }

    public OpenHostResponse getWithHeaders(String url, Map<String, String> headers) {
        OpenHostRequest request = new OpenHostRequest.Builder(url)
                .get()
                .setHeaders(headers)
                .build();
        return execute(request);
    }

    /**
     * addCommonParams sets the request's host common params flag; a null formParams map sends an
     * empty form.
     */
    public OpenHostResponse postFormWithCommonParams(String url, Map<String, String> headers, Map<String, String> formParams, boolean addCommonParams) {
        FormRequestBody formBodyBuilder = new FormRequestBody();
        if (formParams != null) {
            formBodyBuilder.addFormFields(formParams);
        }
        OpenHostRequest request = new OpenHostRequest.Builder(url)
                .post(formBodyBuilder)
                .setHeaders(headers)
                .addHostCommonParams(addCommonParams)
                .build();
        return execute(request);
    }

    /**
     * Same as postFormWithCommonParams but without setting the common params flag, so the
     * builder's default applies.
     */
    public OpenHostResponse postForm(String url, Map<String, String> headers, Map<String, String> formParams) {
        FormRequestBody formBodyBuilder = new FormRequestBody();
        if (formParams != null) {
            formBodyBuilder.addFormFields(formParams);
        }
        OpenHostRequest request = new OpenHostRequest.Builder(url)
                .post(formBodyBuilder)
                .setHeaders(headers)
                .build();
        return execute(request);
    }
    //同步接口 结束
}
