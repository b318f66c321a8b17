package quanotor;

/**
 * What the wallet app receives in its deep link, as JSON.
 */
@KeepAnnotations.Keep
public class HostAppParams {
    /**
     * Gson writes these private fields by reflection, so the field names are the JSON keys in the
     * link. Renaming one changes what the wallet app receives.
     */
    private String thirdAppKey;
    private String merchant;
    private String signData;
    private String openType;
    private String webUrl;
    private String orderId;
    private String extraInfo;
    /**
     * A primitive, so it is always written, as false when never set.
     */
    private boolean external;

    public void setThirdAppKey(String thirdAppKey) {
        this.thirdAppKey = thirdAppKey;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }
}
