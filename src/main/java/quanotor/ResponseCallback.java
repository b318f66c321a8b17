package quanotor;

import java.io.IOException;

public abstract class ResponseCallback<T> {
    /**
     * Shared no-op callback that ignores the response and all events.
     */
    public static ResponseCallback EMPTY = new ResponseCallback() {

        @Override
        public Object parseResponse(okhttp3.Response response, int i) {
            return null;
        }

        @Override
        public void onFailure(okhttp3.Call call, Exception e, int i) {
        }

        @Override
        public void onSuccess(Object result, int i) {
        }
    };

    /**
     * By default, success means okhttp reported a successful status; subclasses may narrow this.
     */
    public boolean isSuccessful(okhttp3.Response response, int i) {
        return response.isSuccessful();
    }

    public abstract void onFailure(okhttp3.Call call, Exception e, int i);

    public void onBefore(okhttp3.Request request, int i) {
    }

    public abstract void onSuccess(T result, int i);

    public void onProgress(int i) {
    }

    public abstract T parseResponse(okhttp3.Response response, int i) throws IOException;
}
