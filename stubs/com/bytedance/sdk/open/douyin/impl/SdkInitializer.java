/* Stand-in for the DouYin open SDK's initialiser (the SDK is not served): stores the config and starts the SDK's event tracker. */
package com.bytedance.sdk.open.douyin.impl;

import app.tracker.OpenTrackerManager;
import app.tracker.TrackConfig;

import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;

public class SdkInitializer {
    public static void init(DouYinOpenSDKConfig config) {
        if (config == null || config.context == null) {
            return;
        }
        DouYinSdkContext.inst().setContext(config.context.getApplicationContext());
        DouYinSdkContext.inst().setClientKey(config.clientKey);
        OpenTrackerManager.INSTANCE.init(config.context, new TrackConfig(config.clientKey, true));
    }
}
