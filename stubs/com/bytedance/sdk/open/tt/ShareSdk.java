/* Stand-in for the DouYin open SDK's share channel type (the SDK is not served): named by the handler interface only. */
package com.bytedance.sdk.open.tt;

public class ShareSdk {
    public static class ShareChannelGroup {
        public static class ShareChannel {
        }
    }
}
