/*
 * Follows the same pattern as AuthHandler, for record request types 7 and 8. Type 7 builds a
 * request that goes to onSuccess. Type 8 builds a response that has error data filled in and goes
 * to onFailure. Each path calls back only after checkArgs passes, and true means the callback ran.
 */
package com.bytedance.sdk.open.tt;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.commonbase.extradata.ExtraDataUtils;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

import model.ShareErrorInfo;

public class RecordHandler implements RequestRouter.RequestHandler {

    @Override
    public boolean handle(int requestType, Bundle extras, RequestRouter.ResultCallback callback) {
        // Null input is rejected without calling back.
        if (extras == null || callback == null) {
            return false;
        }
        if (requestType == 7) {
            OpenRecord.Request response = new OpenRecord.Request(extras);
            if (response.checkArgs()) {
                callback.onSuccess(response);
                return true;
            }
        } else if (requestType == 8) {
            ShareErrorInfo response = new OpenRecord.Response(extras);
            ExtraDataUtils.completeWithError(response);
            if (response.checkArgs()) {
                callback.onFailure(response);
                return true;
            }
        }
        return false;
    }
}
