/* Stand-in for the DouYin open SDK's authorisation request (the SDK is not served). */
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import model.ShareResult;

public class Authorization {
    public static class Request extends ShareResult {
        public String scope;
        public String state;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("scope", scope);
            bundle.putString("state", state);
        }
    }
}
