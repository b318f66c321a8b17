package interceptor;

/**
 * A request that failed before an answer came back; NetClient turns it into a response with this
 * code and message.
 */
public class OpenNetException extends Exception {
    private final int errCode;
    private final String errMsg;

    public OpenNetException(int errCode, String errMsg) {
        // errMsg is also the exception message, so getMessage() returns the same text.
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
