/*
 * Mutable response holder with code, data and message strings; message has a setter but no getter,
 * so outside code can write it but never read it.
 */
package quanotor;

@KeepAnnotations.Keep
public class BaseResponse {
    private String code;
    private String data;
    private String message;

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return this.data;
    }

    public String getCode() {
        return this.code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
