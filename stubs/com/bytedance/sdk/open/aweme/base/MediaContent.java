/* Stand-in for the DouYin open SDK's media holder (the SDK is not served). */
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

public class MediaContent {
    public static final String KEY_IMAGE_PATHS = "open_image_paths";

    public ImageObject mMediaObject;

    public void toBundle(Bundle bundle) {
        if (mMediaObject != null && mMediaObject.mImagePaths != null) {
            bundle.putStringArrayList(KEY_IMAGE_PATHS, mMediaObject.mImagePaths);
        }
    }
}
