/* Stand-in for the DouYin open SDK's obfuscated text encoder (the SDK is not served): UTF-8 bytes. */
package com.bytedance.sdk.open.aweme.commonbase.net;

import java.nio.charset.StandardCharsets;

public class z3ZzzZZZz3Z_2 {
    public static byte[] z3zZZ(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
