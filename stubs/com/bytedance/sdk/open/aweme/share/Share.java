/* Stand-in for the DouYin open SDK's share types (the SDK is not served): the post request, and an error answer with its sub code. */
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;

import model.ShareErrorInfo;
import model.ShareResult;

public class Share {
    public static class Request extends ShareResult {
        public static final String KEY_TITLE = "open_title";

        /** The media. */
        public MediaContent mMediaContent;
        /** Title and other post parameters. */
        public ShareParam shareParam;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            if (mMediaContent != null) {
                mMediaContent.toBundle(bundle);
            }
            if (shareParam != null && shareParam.titleObject != null) {
                bundle.putString(KEY_TITLE, shareParam.titleObject.title);
            }
        }
    }

    public static class Response extends ShareErrorInfo {
        public static final String KEY_SUB_ERROR_CODE = "open_sub_error_code";

        public int subErrorCode;

        public Response(Bundle bundle) {
            super(bundle);
            subErrorCode = bundle.getInt(KEY_SUB_ERROR_CODE);
        }
    }
}
