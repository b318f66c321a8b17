/* Stand-in for the DouYin open SDK's open-API marker type (the SDK is not served). */
package com.bytedance.sdk.open.aweme.core.api;

public interface IOpenApi {
}
