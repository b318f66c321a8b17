/*
 * Holds a private result code and message with no getters or setters.
 */
package quanotor;

@KeepAnnotations.Keep
public class PayResult {
    private int resultCode;
    private String resultMsg;
}
