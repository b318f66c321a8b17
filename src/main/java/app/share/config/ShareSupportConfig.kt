/*
 * Holds fourteen on/off flags for share targets and actions, each a private mutable constructor
 * property that is read and written only through named methods. Most flags have two readers, a get
 * form and an is form, that return the same field, plus a setter; the Douyin friend flag has only
 * a get reader and a setter. Because it is a data class over these vars, equals, hashCode and copy
 * cover all fourteen flags and reflect any setter call made before them.
 */
package app.share.config

/**
 * Facebook, Ins and X default to true and every other flag to false, so a no-argument instance
 * enables only those three; named arguments must use the Suppport spelling of the parameter names.
 */
data class ShareSupportConfig(
    private var isQQSuppport: Boolean = false,
    private var isQZoneSuppport: Boolean = false,
    private var isDingTalkSuppport: Boolean = false,
    private var isWBSuppport: Boolean = false,
    private var isWXSuppport: Boolean = false,
    private var isFeishuSuppport: Boolean = false,
    private var isRedBookSuppport: Boolean = false,
    private var isDouYinSuppport: Boolean = false,
    private var isDouYinFriendSuppport: Boolean = false,
    private var isFacebookSuppport: Boolean = true,
    private var isInsSuppport: Boolean = true,
    private var isXSuppport: Boolean = true,
    private var isDownloadSuppport: Boolean = false,
    private var isCopyLinkSuppport: Boolean = false,
) {

    /**
     * The get and is readers for Feishu return the same field, so changing one without the other
     * makes them disagree.
     */
    fun getFeishuEnabled(): Boolean = isFeishuSuppport

    fun isFeishuEnabled(): Boolean = isFeishuSuppport

    /**
     * Setters mutate this instance in place, so a copy made earlier keeps the old value.
     */
    fun setRedBookEnabled(enabled: Boolean) {
        isRedBookSuppport = enabled
    }

    fun setDouyinFriendEnabled(enabled: Boolean) {
        isDouYinFriendSuppport = enabled
    }

    fun setCopyLinkEnabled(enabled: Boolean) {
        isCopyLinkSuppport = enabled
    }

    fun setWeiboEnabled(enabled: Boolean) {
        isWBSuppport = enabled
    }

    fun getQqEnabled(): Boolean = isQQSuppport

    fun getXEnabled(): Boolean = isXSuppport

    fun setQZoneEnabled(enabled: Boolean) {
        isQZoneSuppport = enabled
    }

    fun getFacebookEnabled(): Boolean = isFacebookSuppport

    fun getCopyLinkEnabled(): Boolean = isCopyLinkSuppport

    fun setInsEnabled(enabled: Boolean) {
        isInsSuppport = enabled
    }

    fun setFeishuEnabled(enabled: Boolean) {
        isFeishuSuppport = enabled
    }

    fun getWeiboEnabled(): Boolean = isWBSuppport

    fun setWxEnabled(enabled: Boolean) {
        isWXSuppport = enabled
    }

    fun getDingTalkEnabled(): Boolean = isDingTalkSuppport

    fun getRedBookEnabled(): Boolean = isRedBookSuppport

    fun setQqEnabled(enabled: Boolean) {
        isQQSuppport = enabled
    }

    fun isCopyLinkEnabled(): Boolean = isCopyLinkSuppport

    fun getQZoneEnabled(): Boolean = isQZoneSuppport

    fun getInsEnabled(): Boolean = isInsSuppport

    fun isDouyinEnabled(): Boolean = isDouYinSuppport

    fun isXEnabled(): Boolean = isXSuppport

    fun isQZoneEnabled(): Boolean = isQZoneSuppport

    fun isInsEnabled(): Boolean = isInsSuppport

    fun isQqEnabled(): Boolean = isQQSuppport

    /**
     * Douyin friend is read only through this get form; it has no is reader.
     */
    fun getDouyinFriendEnabled(): Boolean = isDouYinFriendSuppport

    fun isWxEnabled(): Boolean = isWXSuppport

    fun isWeiboEnabled(): Boolean = isWBSuppport

    fun getDouyinEnabled(): Boolean = isDouYinSuppport

    fun getDownloadEnabled(): Boolean = isDownloadSuppport

    fun isDownloadEnabled(): Boolean = isDownloadSuppport

    fun isDingTalkEnabled(): Boolean = isDingTalkSuppport

    fun setDouyinEnabled(enabled: Boolean) {
        isDouYinSuppport = enabled
    }

    fun isFacebookEnabled(): Boolean = isFacebookSuppport

    fun setDingTalkEnabled(enabled: Boolean) {
        isDingTalkSuppport = enabled
    }

    fun isRedBookEnabled(): Boolean = isRedBookSuppport

    fun setFacebookEnabled(enabled: Boolean) {
        isFacebookSuppport = enabled
    }

    fun getWxEnabled(): Boolean = isWXSuppport

    fun setXEnabled(enabled: Boolean) {
        isXSuppport = enabled
    }

    fun setDownloadEnabled(enabled: Boolean) {
        isDownloadSuppport = enabled
    }

    /**
     * Written by hand rather than generated, so a new constructor flag shows up here only if it is
     * added to this string too; the entries follow constructor order.
     */
    override fun toString(): String {
        return "ShareSupportConfig(" +
                "isQQSuppport=$isQQSuppport, " +
                "isQZoneSuppport=$isQZoneSuppport, " +
                "isDingTalkSuppport=$isDingTalkSuppport, " +
                "isWBSuppport=$isWBSuppport, " +
                "isWXSuppport=$isWXSuppport, " +
                "isFeishuSuppport=$isFeishuSuppport, " +
                "isRedBookSuppport=$isRedBookSuppport, " +
                "isDouYinSuppport=$isDouYinSuppport, " +
                "isDouYinFriendSuppport=$isDouYinFriendSuppport, " +
                "isFacebookSuppport=$isFacebookSuppport, " +
                "isInsSuppport=$isInsSuppport, " +
                "isXSuppport=$isXSuppport, " +
                "isDownloadSuppport=$isDownloadSuppport, " +
                "isCopyLinkSuppport=$isCopyLinkSuppport" +
                ")"
    }
}
