package model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.commonbase.extradata.OpenExtraData;

import opensdk.core.OpenSdkConstants;

/**
 * Base of the open-SDK requests and success results that travel in a Bundle; carries the call's
 * timeline data.
 */
public class ShareResult {
    public OpenExtraData openExtraData;

    public ShareResult() {
    }

    public ShareResult(Bundle bundle) {
        fromBundle(bundle);
    }

    public boolean checkArgs() {
        // Always true here; an override can add its own checks.
        return true;
    }

    public void fromBundle(Bundle bundle) {
        openExtraData = OpenExtraData.fromJson(bundle.getString(OpenSdkConstants.ExtraKeys.OPEN_EXTRA));
    }

    public void toBundle(Bundle bundle) {
        // With no extra data the key is not written, so a round trip keeps it absent.
        if (openExtraData != null) {
            bundle.putString(OpenSdkConstants.ExtraKeys.OPEN_EXTRA, openExtraData.toJson());
        }
    }
}
