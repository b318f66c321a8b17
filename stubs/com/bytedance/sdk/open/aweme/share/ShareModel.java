/* Stand-in for the DouYin open SDK's share model (the SDK is not served): named by the handler interface only. */
package com.bytedance.sdk.open.aweme.share;

public class ShareModel {
    public static class Request {
    }
}
