/* Stand-in for the DouYin open SDK's post parameters (the SDK is not served). */
package com.bytedance.sdk.open.aweme.base;

public class ShareParam {
    public TitleObject titleObject;
}
