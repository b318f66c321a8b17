/*
 * Shared constants: base hosts for regular and client endpoints, each with a plain-HTTP BOE
 * counterpart, plus numeric error codes and mode values.
 */
package app.api;

public interface ApiConstants {
    String BASE_URL = "https://open.douyin.com";
    String BOE_BASE_URL = "http://open-boe.douyin.com";
    String CLIENT_BASE_URL = "https://open-client.douyin.com";
    String BOE_CLIENT_BASE_URL = "http://open-client-boe.douyin.com";

    /**
     * All error codes share the 28001 prefix, and the gaps between their values are left
     * unassigned here.
     */
    int ERROR_UNKNOWN = 28001003;
    int ERROR_PARAM_INVALID = 28001005;
    int ERROR_PERMISSION_DENIED = 28001006;
    int ERROR_SIGNATURE = 28001007;
    int ERROR_APP_NOT_FOUND = 28001008;
    int ERROR_TOKEN_EXPIRED = 28001010;
    int ERROR_SERVER_BUSY = 28001012;
    int ERROR_NETWORK = 28001013;
    int ERROR_TIMEOUT = 28001014;
    int ERROR_USER_CANCELLED = 28001016;
    int ERROR_SHARE_FAILED = 28001018;
    int ERROR_QUOTA_EXCEEDED = 28001019;
    int ERROR_RATE_LIMITED = 28001024;

    /**
     * Modes run from 1 to 4, with MODE_NONE as 0 for no mode.
     */
    int MODE_PRIMARY = 1;
    int MODE_SECONDARY = 2;
    int MODE_TERTIARY = 3;
    int MODE_QUATERNARY = 4;
    int MODE_NONE = 0;
}
