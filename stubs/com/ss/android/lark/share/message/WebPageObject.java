/* Stand-in for the Lark share SDK's web page object (the Lark SDK is not served). */
package com.ss.android.lark.share.message;

import android.os.Bundle;
import android.text.TextUtils;

import share.sdk.ShareExtras;

public class WebPageObject implements Message.MediaObject {
    /** Title. */
    public String title;
    /** Description. */
    public String description;
    /** Page URL. */
    public String webpageUrl;
    /** Thumbnail, JPEG bytes. */
    public byte[] thumbData;

    @Override
    public int type() {
        return 3;
    }

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(webpageUrl);
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString(ShareExtras.WEB_PAGE_TITLE_EXTRA, title);
        bundle.putString(ShareExtras.AP_DESCRIPTION_EXTRA, description);
        bundle.putString(ShareExtras.WEB_PAGE_URL_EXTRA, webpageUrl);
        bundle.putByteArray(ShareExtras.AP_THUMB_DATA_EXTRA, thumbData);
    }
}
