/* Stand-in for the DouYin open SDK's custom action request (the SDK is not served): named by the handler interface only. */
package com.bytedance.sdk.open.tt;

public class CustomAction {
    public static class Content {
        public static class Request {
        }
    }
}
