/* Stand-in for the DouYin open SDK's share answer (the SDK is not served): an error answer with its sub code. */
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;

import model.ShareErrorInfo;

public class Share {
    public static class Response extends ShareErrorInfo {
        public static final String KEY_SUB_ERROR_CODE = "open_sub_error_code";

        public int subErrorCode;

        public Response(Bundle bundle) {
            super(bundle);
            subErrorCode = bundle.getInt(KEY_SUB_ERROR_CODE);
        }
    }
}
