/* Stand-in for the DouYin open SDK's image media (the SDK is not served): content URIs of the images. */
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject {
    public ArrayList<String> mImagePaths;
}
