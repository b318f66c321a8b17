/*
 * Groups the SDK's fixed values into nested interfaces: an intent action string, numeric error,
 * event, server, status and share codes, intent extra keys, and an enum of target app choices.
 * Every field here is implicitly public, static and final, and each literal is a compile-time
 * constant, so callers compile the value in and must be rebuilt after a change. Values repeat
 * across groups (-3 is in both EventCodes and StatusCodes), so a bare int does not show which
 * group it came from.
 */
package opensdk.core;

public interface OpenSdkConstants {

    public static final String STAY_IN_DY_ACTION = "com.aweme.opensdk.action.stay.in.dy";

    public interface ErrorCodes {
        /**
         * Values fall in the 40001-40005, 41001-41002 and 41101-41102 bands, and a new code must
         * not reuse one already taken here.
         */
        int ERR_INVALID_REQUEST = 40001;

        int ERR_NOT_LOGGED_IN = 40002;

        int ERR_APP_NOT_SUPPORTED = 40003;

        int ERR_CLIENT_NOT_INSTALLED = 40004;

        int ERR_UNKNOWN_CLIENT = 40005;

        int ERR_PARAM_INVALID = 41001;

        int ERR_AUTH_FAILED = 41002;

        int ERR_SHARE_FAILED = 41101;

        int ERR_SHARE_CANCELLED = 41102;
    }

    public interface ExtraKeys {
        /**
         * Keys are matched by their string text, not the constant name, so each value must stay
         * distinct from the others.
         */
        String OPEN_EXTRA = "open_extra";
        String FORWARD_OPEN_ID = "forward_open_id";
        String AGENT_CLIENT_KEY = "agent_client_key";
        String OPEN_ANCHOR_EXTRA = "open_anchor_extra";
        String MICRO_APP_TASK_ID = "micro_app_task_id";
        String LAST_LOG_ID = "last_log_id";

        String AWEME_AUTH_HOST_APP = "aweme_auth_host_app";

        String COVER_PATH = "cover_path";
        String SHARE_ITEM_ID = "share_item_id";
        String NEED_CALLBACK_ITEM_ID = "need_callback_item_id";
    }

    public interface EventCodes {
        int EVENT_20010 = 20010;
        int EVENT_20009 = 20009;

        int EVENT_20014 = 20014;
        int EVENT_20013 = 20013;
        int EVENT_20012 = 20012;
        int EVENT_NEG_5 = -5;
        int EVENT_NEG_4 = -4;
        int EVENT_NEG_3 = -3;

        int EVENT_20016 = 20016;
        int EVENT_20015 = 20015;
        int EVENT_20011 = 20011;
        int EVENT_20008 = 20008;
        int EVENT_20007 = 20007;
        int EVENT_20006 = 20006;
        int EVENT_20005 = 20005;
        int EVENT_20004 = 20004;
        int EVENT_20003 = 20003;

        int EVENT_22001 = 22001;
    }

    public interface ServerErrorCodes {
        int SERVER_10001 = 10001;
        int SERVER_10002 = 10002;
        int SERVER_10003 = 10003;
        int SERVER_10004 = 10004;
        int SERVER_10005 = 10005;
        int SERVER_10006 = 10006;
        int SERVER_10007 = 10007;
        int SERVER_10008 = 10008;
        int SERVER_10009 = 10009;
        int SERVER_10010 = 10010;
        int SERVER_10011 = 10011;

        int SERVER_NEG_12 = -12;
        int SERVER_NEG_13 = -13;
        int SERVER_NEG_14 = -14;
        int SERVER_NEG_15 = -15;
        int SERVER_NEG_16 = -16;
        int SERVER_NEG_21 = -21;
        int SERVER_NEG_49 = -49;
        int SERVER_NEG_50 = -50;
        int SERVER_NEG_51 = -51;
    }

    public interface StatusCodes {
        int NEG_1 = -1;
        int ZERO = 0;
        int NEG_2 = -2;
        int NEG_3 = -3;
    }

    public interface ShareChannels {

        /**
         * The letters do not follow the values: CHANNEL_A is 4, CHANNEL_B is 3 and CHANNEL_C is 2.
         */
        int CHANNEL_DEFAULT = 1;

        int CHANNEL_A = 4;

        int CHANNEL_B = 3;

        int CHANNEL_C = 2;

        int CHANNEL_E = 5;

        interface StatusStates {
            int STATE_9 = 9;
            int STATE_10 = 10;
            int STATE_11 = 11;
            int STATE_6 = 6;
            int STATE_1 = 1;
            /**
             * MAX is Integer.MAX_VALUE, 2147483647, so adding any positive int to it overflows to
             * a negative value.
             */
            int MAX = Integer.MAX_VALUE;
        }

        interface ApiModes {
            /**
             * MODE_1A and MODE_1B are both 1, so a switch cannot list both as case labels because
             * the compiler rejects the duplicate.
             */
            int MODE_1A = 1;
            int MODE_1B = 1;
            int MODE_2 = 2;
            int MODE_4 = 4;
            int MODE_5 = 5;
            int MODE_6 = 6;
        }

        interface LoginModes {
            int MODE_1 = 1;
            int MODE_2 = 2;
            int MODE_3 = 3;
            int MODE_4 = 4;
            int MODE_5 = 5;
            int MODE_6 = 6;
        }

        interface DefaultMode {
            int DEFAULT = 1;
        }

        interface ErrorSubcodes {
            /**
             * SUB_2B and SUB_2A are both 2, so comparing against either one matches the same
             * input.
             */
            int SUB_2B = 2;
            int SUB_2A = 2;
            int SUB_3 = 3;
            int SUB_4 = 4;
            int SUB_5 = 5;
            int SUB_6 = 6;
            int SUB_7 = 7;
            int SUB_8 = 8;
            int SUB_9 = 9;
            int SUB_10 = 10;
            int SUB_10003 = 10003;
            int SUB_10007 = 10007;
            int SUB_10008 = 10008;
        }

    }

    public interface ResultStates {

        int STATE_1 = 1;

        int STATE_2 = 2;

        int STATE_3 = 3;

        int STATE_4 = 4;

        int STATE_5 = 5;

        int STATE_6 = 6;

        int STATE_7 = 7;

        int STATE_8 = 8;

        int STATE_9 = 9;

        int STATE_10 = 10;
    }

    /**
     * ordinal() follows declaration order, so AUTO is 0 and the last constant is 9, and inserting
     * or reordering constants shifts the ordinals of those after.
     */
    public enum AppTargetMode {
        AUTO,
        DOUYIN_ONLY,
        LITE_ONLY,
        HOTSOON_ONLY,
        LITE_AND_HOTSOON,
        DOUYIN_AND_HOTSOON,
        DOUYIN_AND_LITE,
        SEARCH_ONLY,
        SELECT_ONLY,
        MAYA_ONLY;
    }
}
