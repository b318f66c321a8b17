/* Stand-in for the Lark share SDK's image object (the Lark SDK is not served). */
package com.ss.android.lark.share.message;

import android.os.Bundle;

import share.sdk.ShareExtras;

public class ImageObject implements Message.MediaObject {
    /** The image, JPEG bytes. */
    public byte[] imageData;

    @Override
    public int type() {
        return 2;
    }

    @Override
    public boolean checkArgs() {
        return imageData != null && imageData.length > 0;
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putByteArray(ShareExtras.IMAGE_DATA_EXTRA, imageData);
    }
}
