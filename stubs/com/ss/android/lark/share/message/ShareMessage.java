/* Stand-in for the Lark share SDK's share message answer (the Lark SDK is not served). */
package com.ss.android.lark.share.message;

import android.os.Bundle;

public class ShareMessage {
    public static class Response extends BaseResponse {
        public Response(Bundle bundle) {
            super(bundle);
        }
    }
}
