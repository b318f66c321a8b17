/* Stand-in for the DouYin open SDK's text encoder (the SDK is not served): UTF-8 bytes. */
package com.bytedance.sdk.open.aweme.commonbase.net;

import java.nio.charset.StandardCharsets;

public class Utf8 {
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
