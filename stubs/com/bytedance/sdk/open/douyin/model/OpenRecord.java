/* Stand-in for the DouYin open SDK's record answers (the SDK is not served). */
package com.bytedance.sdk.open.douyin.model;

import android.os.Bundle;

import model.ShareErrorInfo;
import model.ShareResult;

public class OpenRecord {
    public static class Request extends ShareResult {
        public Request(Bundle bundle) {
            super(bundle);
        }
    }

    public static class Response extends ShareErrorInfo {
        public Response(Bundle bundle) {
            super(bundle);
        }
    }
}
