/*
 * Stand-in for the DouYin open SDK's obfuscated share-to-contacts types (the SDK is not served):
 * zz3_2 is its error answer, z3zZZ_3 its request (media or a web page card).
 */
package com.bytedance.sdk.open.tt;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

import model.ShareErrorInfo;
import model.ShareResult;

public class z3zZZ_2 {
    public static class zz3_2 extends ShareErrorInfo {
    }

    public static class z3zZZ_3 extends ShareResult {
        public MediaContent mediaContent;
        public ContactHtmlObject htmlObject;

        public z3zZZ_3() {
        }

        public z3zZZ_3(Bundle bundle) {
            super(bundle);
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            if (mediaContent != null) {
                mediaContent.toBundle(bundle);
            }
            if (htmlObject != null) {
                bundle.putString("open_html_url", htmlObject.html);
                bundle.putString("open_html_title", htmlObject.title);
                bundle.putString("open_html_description", htmlObject.discription);
                bundle.putString("open_html_thumb", htmlObject.thumbUrl);
            }
        }
    }
}
