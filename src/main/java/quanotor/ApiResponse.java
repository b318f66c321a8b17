/*
 * Holds a parsed API reply; only the data payload and the success flag can be read from outside.
 */
package quanotor;

@KeepAnnotations.Keep
public class ApiResponse {
    private ResponseData data;
    private String code;
    private String desc;
    private boolean success;

    public ResponseData getData() {
        return this.data;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
