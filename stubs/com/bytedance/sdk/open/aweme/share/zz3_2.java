/* Stand-in for the DouYin open SDK's obfuscated share request holder (the SDK is not served): z3zZZ_2 is the post request. */
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;

import model.ShareResult;

public class zz3_2 {
    public static class z3zZZ_2 extends ShareResult {
        public static final String KEY_TITLE = "open_title";

        /** The media. */
        public MediaContent z3ZZ3;
        /** Title and other post parameters. */
        public ShareParam zzzzZ33zZ33;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            if (z3ZZ3 != null) {
                z3ZZ3.toBundle(bundle);
            }
            if (zzzzZ33zZ33 != null && zzzzZ33zZ33.titleObject != null) {
                bundle.putString(KEY_TITLE, zzzzZ33zZ33.titleObject.title);
            }
        }
    }
}
