/* Stand-in for the Lark share SDK's message, holding one media object (the Lark SDK is not served). */
package com.ss.android.lark.share.message;

import android.os.Bundle;

import share.sdk.ShareExtras;

public class Message {
    /** The media object: text, image or web page. */
    public interface MediaObject {
        int type();

        boolean checkArgs();

        void toBundle(Bundle bundle);
    }

    public MediaObject mediaObject;

    public boolean checkArgs() {
        return mediaObject != null && mediaObject.checkArgs();
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(ShareExtras.COMMAND_TYPE_EXTRA, mediaObject.type());
        mediaObject.toBundle(bundle);
    }
}
