/*
 * Stand-in for the DouYin open SDK's share-to-contacts types (the SDK is not served): Response is
 * its error answer, Request its request (media or a web page card).
 */
package com.bytedance.sdk.open.douyin;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

import model.ShareErrorInfo;
import model.ShareResult;

public class ShareToContact {
    public static class Response extends ShareErrorInfo {
    }

    public static class Request extends ShareResult {
        public MediaContent mediaContent;
        public ContactHtmlObject htmlObject;

        public Request() {
        }

        public Request(Bundle bundle) {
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
