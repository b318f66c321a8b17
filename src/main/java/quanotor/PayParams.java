/*
 * Mutable bean of seven payment request strings, exposed through plain getters and setters on top
 * of BaseParams, with no logic of its own beyond storing and returning values.
 */
package quanotor;

/**
 * Mirrors most of the string fields in PayContext, but adds bizType and has no rebinding, so code
 * copying between the two must handle those fields on its own.
 */
public class PayParams extends BaseParams {
    /**
     * No field is checked, trimmed or defaulted: each getter returns null until its setter has
     * run, and a setter accepts null.
     */
    private String appKey;
    private String bizParam;
    private String bizType;
    private String extraInfo;
    private String merchantNo;
    private String orderId;
    private String sign;

    public String getAppKey() {
        return this.appKey;
    }

    public String getBizParam() {
        return this.bizParam;
    }

    public String getBizType() {
        return this.bizType;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public String getMerchantNo() {
        return this.merchantNo;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getSign() {
        return this.sign;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBizParam(String bizParam) {
        this.bizParam = bizParam;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
