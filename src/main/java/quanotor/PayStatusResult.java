/*
 * Status result serialized by Gson, whose payStatus starts as JDP_PAY_CANCEL.
 */
package quanotor;

@KeepAnnotations.Keep
public class PayStatusResult {

    private static final long serialVersionUID = 1L;

    public String payStatus = "JDP_PAY_CANCEL";

    public BankCard extraData;

    public String extraMsg;

    public String errorCode;

}
