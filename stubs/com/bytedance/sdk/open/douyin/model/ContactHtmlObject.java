/* Stand-in for the DouYin open SDK's web page card for contacts (the SDK is not served). */
package com.bytedance.sdk.open.douyin.model;

public class ContactHtmlObject {
    public String html;
    public String discription;
    public String title;
    public String thumbUrl;
}
