/*
 * Sends HTTP-style requests and file uploads as message maps to the AccountService found through
 * RouterServiceHelper, and turns each reply map into ResponseCallback calls. sendRequest nests the
 * URL, form flag, method, optional headers and body under requestParams of a request message.
 * uploadFiles passes the caller's map unchanged in an upload message. Both reply paths end in
 * handleResponse, while problems found before sending call onFailure at once and send nothing.
 */
package android.mivaro.module.manager;

import android.mivaro.module.RouterServiceHelper;
import android.mivaro.module.util.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

public class ServiceRequest {
    /**
     * Keys and names shared by the outgoing messages and the reply maps; the reply's headers are
     * read with the same key that outgoing headers use.
     */
    private static final String MESSAGE_KEY = "message";
    private static final String HEADERS_KEY = "headers";
    private static final String IS_FORM_KEY = "isForm";
    private static final String HEADERS_NAME_KEY = "headers";
    private static final String REQUEST_TYPE_KEY = "requestType";
    private static final String STATUS_CODE_KEY = "statusCode";
    private static final String UPLOAD_NAME = "upload";
    private static final String REQUEST_NAME = "request";
    private static final String MESSAGE_NAME_KEY = "messageName";
    private static final String CONTENT_TYPE_KEY = "contentType";
    private static final String DATA_KEY = "data";
    private static final String URL_KEY = "url";
    private static final String REQUEST_PARAMS_KEY = "requestParams";
    private static final String RESPONSE_KEY = "response";
    /**
     * Compared against the reply's code as a String, so the code must arrive as a String to be
     * recognised; a missing code just falls through to the success path.
     */
    private static final String ERROR_CODE = "-1";
    private static final String CODE_KEY = "code";

    public static void sendRequest(String interfaceName,
                            HttpMethod type,
                            String params,
                            boolean isForm,
                            String headers,
                            NetworkRequests.ResponseCallback callback) {
        ServiceApi.AccountService service = RouterServiceHelper.getService(ServiceApi.AccountService.class);
        // A missing service, or a null or empty interfaceName, ends here through onFailure;
        // callback must not be null.
        if (service == null || (interfaceName == null || interfaceName.isEmpty())) {
            callback.onFailure("service or interfaceName is null or empty");
            return;
        }

        Map message = new HashMap();
        Map requestParams = new HashMap();
        requestParams.put(URL_KEY, interfaceName);
        requestParams.put(IS_FORM_KEY, isForm);
        // The enum constant's name is sent, so HttpMethod.GET becomes "GET"; a null type throws
        // here before anything is sent.
        requestParams.put(REQUEST_TYPE_KEY, type.name());

        // With null headers the key is left out entirely instead of mapped to null.
        if (headers != null) {
            requestParams.put(HEADERS_KEY, headers);
        }

        requestParams.put(DATA_KEY, params);
        message.put(MESSAGE_NAME_KEY, REQUEST_NAME);
        message.put(REQUEST_PARAMS_KEY, requestParams);
        service.sendMessage(message, (o) -> {
            handleRequestResponse(callback, o);
            return null;
        });
    }

    public static void uploadFiles(Map<String, Object> params,
                                   NetworkRequests.ResponseCallback callback) {
        ServiceApi.AccountService service = RouterServiceHelper.getService(ServiceApi.AccountService.class);
        if (service == null) {
            callback.onFailure("service is null");
            return;
        }

        Map message = new HashMap();
        message.put(MESSAGE_NAME_KEY, UPLOAD_NAME);
        // The caller's map goes into the message as-is, with no key checks.
        message.put(REQUEST_PARAMS_KEY, params);

        service.sendMessage(message, (o) -> {
            handleUploadResponse(callback, o);
            return null;
        });
    }

    private static void handleResponse(Object o, NetworkRequests.ResponseCallback callback) {
        try {
            // A reply that is not a Map throws ClassCastException here, which the catch turns into
            // onError.
            Map response = (Map) o;
            //返回码为-1时回调错误信息
            if (ERROR_CODE.equals((String) response.get(CODE_KEY))) {
                callback.onFailure((String) response.get(MESSAGE_KEY));
                return;
            }
            // body may be null, but a missing statusCode throws NullPointerException at
            // requireNonNull, ending in onError(-1, ...).
            byte[] body = (byte[]) response.get(RESPONSE_KEY);
            Integer statusCode = (Integer) response.get(STATUS_CODE_KEY);
            Objects.requireNonNull(statusCode);
            //处理回调
            callback.onSuccess(body,
                    statusCode,
                    (String) response.get(CONTENT_TYPE_KEY),
                    (HashMap) response.get(HEADERS_KEY));
        } catch (Exception e) {
            // The catch also covers exceptions thrown from inside callback.onSuccess, so a failing
            // success handler is reported back to the same callback through onError.
            LogUtil.e("preDisposeResponse exception === " + e);
            callback.onError(-1, e.getMessage());
        }
    }

    /**
     * Always sends a non-form request; sendSimpleRequest does the same with no headers.
     */
    public static void sendRequestWithHeaders(String interfaceName,
                                              ServiceRequest.HttpMethod type,
                                              String params,
                                              String headers,
                                              NetworkRequests.ResponseCallback callback) {
        sendRequest(interfaceName, type, params, false, headers, callback);
    }

    public static void sendSimpleRequest(String interfaceName,
                                         ServiceRequest.HttpMethod type,
                                         String params,
                                         NetworkRequests.ResponseCallback callback) {
        sendRequest(interfaceName, type, params, false, null, callback);
    }

    private static Unit handleUploadResponse(NetworkRequests.ResponseCallback callback, Object o) {
        handleResponse(o, callback);
        return null;
    }

    private static Unit handleRequestResponse(NetworkRequests.ResponseCallback callback, Object o) {
        handleResponse(o, callback);
        return null;
    }

    public enum HttpMethod {
        POST,
        GET,
        DELETE,
        PUT
    }

}
