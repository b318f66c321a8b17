/* Stand-in for the Lark share SDK's share message request and answer (the Lark SDK is not served). */
package com.ss.android.lark.share.message;

import android.os.Bundle;

public class ShareMessage {
    /** The request that carries one message. */
    public static class Request extends BaseRequest {
        public Message message;

        @Override
        public boolean checkArgs() {
            return message != null && message.checkArgs();
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            message.toBundle(bundle);
        }
    }

    public static class Response extends BaseResponse {
        public Response(Bundle bundle) {
            super(bundle);
        }
    }
}
