/*
 * Defines the callbacks an HTTP call reports to, each given the call's int id: optional before and
 * progress hooks, a success check defaulting to a 2xx status, a parse step producing T, and
 * success and failure handlers.
 */
package quanotor;

import java.io.IOException;

public abstract class ResponseCallback<T> {
    /**
     * EMPTY is a raw-typed instance whose handlers do nothing and whose parse step returns null.
     */
    public static ResponseCallback EMPTY = new ResponseCallback() {

        @Override
        public Object parseResponse(okhttp3.Response response, int id) {
            return null;
        }

        @Override
        public void onFailure(okhttp3.Call call, Exception e, int id) {
        }

        @Override
        public void onSuccess(Object result, int id) {
        }
    };

    public boolean isSuccessful(okhttp3.Response response, int id) {
        return response.isSuccessful();
    }

    public abstract void onFailure(okhttp3.Call call, Exception e, int id);

    public void onBefore(okhttp3.Request request, int id) {
    }

    public abstract void onSuccess(T result, int id);

    public void onProgress(int id) {
    }

    public abstract T parseResponse(okhttp3.Response response, int id) throws IOException;
}
