/* Stand-in for the Lark share SDK's text object (the Lark SDK is not served). */
package com.ss.android.lark.share.message;

import android.os.Bundle;
import android.text.TextUtils;

import share.sdk.ShareExtras;

public class TextObject implements Message.MediaObject {
    /** The text. */
    public String text;

    @Override
    public int type() {
        return 1;
    }

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(text);
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString(ShareExtras.TEXT_OBJECT_TEXT_EXTRA, text);
    }
}
