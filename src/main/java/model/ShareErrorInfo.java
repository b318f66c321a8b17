package model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.commonbase.extradata.OpenExtraData;

import opensdk.core.OpenSdkConstants;

/**
 * Base of the open-SDK error results read from the answer Bundle: error code, message and the call's
 * timeline data.
 */
public class ShareErrorInfo {
    public static final String KEY_ERROR_CODE = "open_error_code";
    public static final String KEY_ERROR_MSG = "open_error_msg";

    public OpenExtraData openExtraData;
    public int errorCode;
    public String errorMsg;

    public ShareErrorInfo() {
    }

    /**
     * Reads the fields at once, so a null bundle throws here.
     */
    public ShareErrorInfo(Bundle bundle) {
        fromBundle(bundle);
    }

    /** An error result carries an error code. */
    public boolean checkArgs() {
        // Bundle.getInt gives 0 for a missing key, so a Bundle with no code counts as no error.
        return errorCode != 0;
    }

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt(KEY_ERROR_CODE);
        errorMsg = bundle.getString(KEY_ERROR_MSG);
        openExtraData = OpenExtraData.fromJson(bundle.getString(OpenSdkConstants.ExtraKeys.OPEN_EXTRA));
    }
}
