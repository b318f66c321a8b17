/* Stand-in for the DouYin open SDK's API factory (the SDK is not served): builds an API class through its (Context) constructor. */
package com.bytedance.sdk.open.aweme.core.api;

import android.content.Context;

public class OpenApiFactoryManager {
    private static final OpenApiFactoryManager INSTANCE = new OpenApiFactoryManager();

    public static OpenApiFactoryManager getInst() {
        return INSTANCE;
    }

    public <T extends IOpenApi> T createOpenApi(Context context, Class<T> clazz) {
        try {
            return clazz.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            return null;
        }
    }
}
