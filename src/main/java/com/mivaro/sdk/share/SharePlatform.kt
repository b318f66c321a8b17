package com.mivaro.sdk.share

/**
 * The share targets; [value] is the number the share result listener gets.
 */
enum class SharePlatform(val value: Int) {
    /**
     * onShareResult reads NONE (0) as a cancelled share.
     */
    NONE(0),
    WEIXIN(1),
    WEIXIN_CIRCLE(2),
    QQ(3),
    QZONE(4),
    SINA(5),
    FEISHU(6),
    REDBOOK(7),
    DINGTALK(8),
    DOUYIN(9),
    DOUYIN_FRIEND(10),
    DOWNLOAD(11),
    COPYLINK(12);

    /**
     * Matching ignores case, so "weixin" gives WEIXIN; an unknown name gives null.
     */
    companion object {
        /** The platform of that name (any case), or null. */
        fun fromName(name: String): SharePlatform? = values().firstOrNull { it.name.equals(name, true) }
    }
}
