package quanotor;

/**
 * Payment outcome callbacks: cancel, failure with code and message, success with the result, and
 * completion.
 */
public interface Listener {
    void onCancel();

    void onFailure(String code, String message);

    void onSuccess(String result);
    void onComplete();
}
