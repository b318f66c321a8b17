/* Stand-in for the DouYin open SDK's post title (the SDK is not served). */
package com.bytedance.sdk.open.aweme.base;

public class TitleObject {
    public String title;
}
