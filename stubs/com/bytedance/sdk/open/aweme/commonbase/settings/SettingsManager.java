/*
 * Stand-in for the DouYin open SDK's settings store (the SDK is not served): the SDK's settings live in
 * the shared preferences "open_sdk_settings", one JSON value a key (strings as plain text).
 */
package com.bytedance.sdk.open.aweme.commonbase.settings;

import android.content.Context;

import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;
import com.bytedance.sdk.open.aweme.utils.JsonUtils;
import com.bytedance.sdk.open.aweme.utils.Logger;

public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public <T> T getObject(String key, Class<T> clazz) {
        return getObject(key, clazz, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, Class<T> clazz, T defaultValue) {
        Context context = DouYinSdkContext.inst().getContext();
        String value = context == null ? null
                : context.getSharedPreferences("open_sdk_settings", Context.MODE_PRIVATE).getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return clazz == String.class ? (T) value : JsonUtils.fromJson(value, clazz);
        } catch (Exception e) {
            Logger.e("SettingsManager", "bad setting " + key, e);
            return defaultValue;
        }
    }
}
