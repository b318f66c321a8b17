package quanotor;

/**
 * A failed request as the listeners see it: an error code and a message.
 */
public class NetError {
    /**
     * Codes are strings, e.g. "1001" from NetUtils.toNetError.
     */
    private final String errorCode;
    private final String message;

    public NetError(String errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
