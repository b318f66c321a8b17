/*
 * Stand-in for the DouYin open SDK's answer router (the SDK is not served). The DouYin app answers a
 * request of type T with type T on success and T + 1 on failure, under KEY_TYPE: 3/4 share,
 * 5/6 share to contacts (AuthHandler), 7/8 record (RecordHandler).
 */
package com.bytedance.sdk.open.tt;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.commonbase.extradata.ExtraDataUtils;
import com.bytedance.sdk.open.aweme.share.Share;

import model.ShareErrorInfo;
import model.ShareResult;

public class RequestRouter {
    public static final String KEY_TYPE = "open_type";
    public static final int TYPE_SHARE = 3;
    public static final int TYPE_SHARE_TO_CONTACT = 5;

    public interface ResultCallback {
        void onSuccess(ShareResult result);

        void onFailure(ShareErrorInfo error);
    }

    public interface RequestHandler {
        boolean handle(int requestType, Bundle extras, ResultCallback callback);
    }

    private static final RequestHandler[] HANDLERS = {new ShareHandler(), new AuthHandler(), new RecordHandler()};

    /** Hands the answer to the first handler that takes its type. */
    public static boolean route(int requestType, Bundle extras, ResultCallback callback) {
        for (RequestHandler handler : HANDLERS) {
            if (handler.handle(requestType, extras, callback)) {
                return true;
            }
        }
        return false;
    }

    private static class ShareHandler implements RequestHandler {
        @Override
        public boolean handle(int requestType, Bundle extras, ResultCallback callback) {
            if (requestType == TYPE_SHARE) {
                ShareResult result = new ShareResult(extras);
                ExtraDataUtils.recordCallSdk(result);
                callback.onSuccess(result);
                return true;
            } else if (requestType == TYPE_SHARE + 1) {
                Share.Response response = new Share.Response(extras);
                ExtraDataUtils.completeWithError(response);
                if (response.checkArgs()) {
                    callback.onFailure(response);
                    return true;
                }
            }
            return false;
        }
    }
}
