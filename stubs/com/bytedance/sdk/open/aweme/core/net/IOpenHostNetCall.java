/* Stand-in for the DouYin open SDK's network call type (the SDK is not served). */
package com.bytedance.sdk.open.aweme.core.net;

public interface IOpenHostNetCall {
    OpenHostResponse execute() throws Exception;

    void cancel();

    OpenHostRequest getRequest();
}
