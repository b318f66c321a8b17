/*
 * Constants for the share SDK. It holds the version thresholds that decide whether the installed
 * target app can receive shares, the default target package, and the intent extra key strings used
 * in share bundles.
 */
package share.sdk;

/**
 * Share SDK 拓展内容
 */
public class ShareExtras {
    public static final int DEFAULT_CODE_85 = 85;
    /**
     * Same value as Integer.MAX_VALUE.
     */
    public static final int MAX_INT_VALUE = 2147483647;
    public static final int DEFAULT_LIMIT_100 = 100;
    /**
     * Minimum for codes at or below LARK_VERSION_THRESHOLD: 685 passes, while 684 and 0 (not
     * installed) fail.
     */
    public static final int OLD_VERSION_THRESHOLD = 685;
    /**
     * Holds the same value as OLD_VERSION_THRESHOLD.
     */
    public static final int LEGACY_VERSION_THRESHOLD = 685;
    public static final int LARK_TALK_MIN_VERSION = 1000685;
    /**
     * Minimum for codes above 1000000: the offset plus 685, so 1000685 passes and 1000684 fails.
     */
    public static final int LARK_VERSION_LIMIT = LARK_TALK_MIN_VERSION;
    /**
     * A code strictly above this counts as new, so 1000000 is judged by the old minimum. checkArgs
     * subtracts it before comparing with a request's minimum, so 1000690 becomes 690.
     */
    public static final int LARK_VERSION_THRESHOLD = 1000000;
    public static final int PLATFORM_ID = 1;
    /**
     * Target package used when an API is created without a package name.
     */
    public static final String LARK_PACKAGE_NAME = "com.ss.android.lark";

    public static final String AP_IDENTIFIER_EXTRA = "android.intent.lark.EXTRA_AP_OBJECT_IDENTIFIER";
    public static final String AP_DESCRIPTION_EXTRA = "android.intent.lark.EXTRA_AP_OBJECT_DESCRIPTION";
    public static final String AP_THUMB_DATA_EXTRA = "android.intent.lark.EXTRA_AP_OBJECT_THUMB_DATA";
    public static final String AP_THUMB_URL_EXTRA = "android.intent.lark.EXTRA_AP_OBJECT_THUMB_URL";
    public static final String AP_SDK_VERSION_EXTRA = "android.intent.lark.EXTRA_AP_OBJECT_SDK_VERSION";
    public static final String COMMAND_TYPE_EXTRA = "android.intent.lark.EXTRA_COMMAMD_TYPE";
    public static final String IMAGE_DATA_EXTRA = "android.intent.lark.EXTRA_IMAGE_OBJECT_IMAGE_DATA";
    public static final String IMAGE_PATH_EXTRA = "android.intent.lark.EXTRA_IMAGE_OBJECT_IMAGE_PATH";
    public static final String IMAGE_URL_EXTRA = "android.intent.lark.EXTRA_IMAGE_OBJECT_IMAGE_URL";
    public static final String TEXT_OBJECT_TEXT_EXTRA = "android.intent.lark.EXTRA_TEXT_OBJECT_TEXT";
    public static final String VIDEO_URL_EXTRA = "android.intent.lark.EXTRA_VIDEO_OBJECT_VIDEO_URL";
    public static final String WEB_PAGE_CONTENT_EXTRA = "android.intent.lark.EXTRA_WEB_PAGE_OBJECT_CONTENT";
    public static final String WEB_PAGE_NEW_STYLE_EXTRA = "android.intent.lark.EXTRA_WEB_PAGE_NEW_STYLE";
    public static final String SEND_MESSAGE_SCENE_EXTRA = "android.intent.lark.EXTRA_SEND_MESSAGE_SCENE";
    public static final String WEB_PAGE_URL_EXTRA = "android.intent.lark.EXTRA_WEB_PAGE_OBJECT_URL";
    public static final String APP_PACKAGE_NAME_EXTRA = "android.intent.lark.EXTRA_MESSAGE_APP_PACKAGE_NAME";

    public static final String BASEREQ_TRANSACTION_EXTRA = "android.intent.lark.EXTRA_BASEREQ_TRANSACTION";
    public static final String WEB_PAGE_ICON_EXTRA = "android.intent.lark.EXTRA_WEB_PAGE_OBJECT_ICON";
    /**
     * Key for the sending app's label, which doSendRequest writes before the request's own fields.
     */
    public static final String SOURCE_NAME_EXTRA = "android.intent.lark.EXTRA_SOURCE_NAME";
    public static final String WEB_PAGE_TITLE_EXTRA = "android.intent.lark.EXTRA_WEB_PAGE_OBJECT_TITLE";
    public static final String BASEREQ_ERROR_CODE_EXTRA = "android.intent.lark.EXTRA_BASEREQ_ERROR_CODE";
    public static final String BASEREQ_ERROR_STRING_EXTRA = "android.intent.lark.EXTRA_BASEREQ_ERROR_STRING";
}
