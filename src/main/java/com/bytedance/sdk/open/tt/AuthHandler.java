/*
 * Turns an incoming bundle into a typed result for request types 5 and 6. The object goes to the
 * callback's success or failure path only when its checkArgs passes. The method returns true only
 * when the callback ran, so the caller can tell whether the bundle was consumed.
 */
package com.bytedance.sdk.open.tt;

import android.os.Bundle;

import app.openapi.JoinGroup;
import com.bytedance.sdk.open.aweme.commonbase.extradata.ExtraDataUtils;
import model.ShareErrorInfo;

public class AuthHandler implements RequestRouter.RequestHandler {

    @Override
    public boolean handle(int requestType, Bundle extras, RequestRouter.ResultCallback callback) {
        if (extras == null || callback == null) {
            return false;
        }
        if (requestType == 5) {
            JoinGroup.Payload response = new JoinGroup.Payload(extras);
            if (response.checkArgs()) {
                callback.onSuccess(response);
                return true;
            }
        } else if (requestType == 6) {
            ShareErrorInfo response = new JoinGroup.Request(extras);
            // Error fields are filled in before validation, so checkArgs sees the completed
            // object.
            ExtraDataUtils.completeWithError(response);
            if (response.checkArgs()) {
                callback.onFailure(response);
                return true;
            }
        }
        return false;
    }
}
