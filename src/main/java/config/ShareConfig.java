package config;

/**
 * The share module's settings: each platform's app id or key, and the flags (from the server's
 * ShareSupportConfig) that decide which platforms the share board offers.
 */
public class ShareConfig {
    /**
     * Ids and keys start as the empty string, but the setters accept null too.
     */
    private String appId = "";
    private String qqAppId = "";
    private String appKey = "";
    private String redirectUrl = "";
    private String clientKey = "";
    private String sharePath = "";
    private String copyLinkKey = "";

    /**
     * DingTalk and WeChat default to on; every other platform stays off until its flag is set.
     */
    private boolean dingTalkEnabled = true;
    private boolean wxEnabled = true;
    private boolean qqEnabled;
    private boolean weiboEnabled;
    private boolean feishuEnabled;
    private boolean redBookEnabled;
    private boolean douyinEnabled;
    private boolean douyinFriendEnabled;
    private boolean downloadEnabled;
    private boolean copyLinkEnabled;

    /** WeChat app id. */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Has no get prefix, so bean-style property lookup does not find it.
     */
    public String qqAppId() {
        return qqAppId;
    }

    public void setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }

    /** Weibo (and Xiaohongshu) app key. */
    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /** Weibo redirect URL. */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /** DouYin client key. */
    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    /**
     * Like qqAppId(), it has no get prefix.
     */
    public String copyLinkKey() {
        return copyLinkKey;
    }

    public void setCopyLinkKey(String copyLinkKey) {
        this.copyLinkKey = copyLinkKey;
    }

    /** DingTalk, which has no server flag. */
    public boolean isDingTalkEnabled() {
        return dingTalkEnabled;
    }

    public void setDingTalkEnabled(boolean dingTalkEnabled) {
        this.dingTalkEnabled = dingTalkEnabled;
    }

    public boolean isWxEnabled() {
        return wxEnabled;
    }

    public void setWxEnabled(boolean wxEnabled) {
        this.wxEnabled = wxEnabled;
    }

    public boolean isQqEnabled() {
        return qqEnabled;
    }

    public void setQqEnabled(boolean qqEnabled) {
        this.qqEnabled = qqEnabled;
    }

    public boolean isWeiboEnabled() {
        return weiboEnabled;
    }

    public void setWeiboEnabled(boolean weiboEnabled) {
        this.weiboEnabled = weiboEnabled;
    }

    public boolean isFeishuEnabled() {
        return feishuEnabled;
    }

    public void setFeishuEnabled(boolean feishuEnabled) {
        this.feishuEnabled = feishuEnabled;
    }

    public boolean isRedBookEnabled() {
        return redBookEnabled;
    }

    public void setRedBookEnabled(boolean redBookEnabled) {
        this.redBookEnabled = redBookEnabled;
    }

    public boolean isDouyinEnabled() {
        return douyinEnabled;
    }

    public void setDouyinEnabled(boolean douyinEnabled) {
        this.douyinEnabled = douyinEnabled;
    }

    public boolean isDouyinFriendEnabled() {
        return douyinFriendEnabled;
    }

    public void setDouyinFriendEnabled(boolean douyinFriendEnabled) {
        this.douyinFriendEnabled = douyinFriendEnabled;
    }

    /** DouYin's app scene (send to friends) is the friend flag. */
    public boolean isAppShareEnabled() {
        // Reads the same field as isDouyinFriendEnabled, so setDouyinFriendEnabled also changes
        // this.
        return douyinFriendEnabled;
    }

    /** DouYin's web scene (post) is the DouYin flag. */
    public boolean isWebShareEnabled() {
        // Reads the same field as isDouyinEnabled, so setDouyinEnabled also changes this.
        return douyinEnabled;
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public void setDownloadEnabled(boolean downloadEnabled) {
        this.downloadEnabled = downloadEnabled;
    }

    public boolean isCopyLinkEnabled() {
        return copyLinkEnabled;
    }

    public void setCopyLinkEnabled(boolean copyLinkEnabled) {
        this.copyLinkEnabled = copyLinkEnabled;
    }
}
