/* Stand-in for the DouYin open SDK's host network service type (the SDK is not served). */
package com.bytedance.sdk.open.aweme.core;

import com.bytedance.sdk.open.aweme.core.net.IOpenHostNetCall;
import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest;

public interface OpenNetworkService {
    IOpenHostNetCall newCall(OpenHostRequest request);
}
