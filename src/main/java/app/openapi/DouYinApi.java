/*
 * Static entry point to the open SDK. Each method either forwards to the shared SDK context
 * singleton (environment flags, product keys, client key, current activity) or builds API objects.
 * The only state kept here is a client config stored by setClientConfig, which createApi then
 * reads. createApi returns null until a valid config has been stored, so setClientConfig must run
 * first. createApiWithConfig bypasses that stored state and uses the config passed to it. init and
 * setLogEnabled forward to the SDK's initializer and logger.
 */
package app.openapi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.api.ShareApi;

import com.bytedance.sdk.open.aweme.core.api.IOpenApi;
import com.bytedance.sdk.open.aweme.core.api.OpenApiFactoryManager;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;

public abstract class DouYinApi {
    /**
     * Assigned only by setClientConfig and only when the key is non-empty, so a stored config
     * always has a non-empty key.
     */
    private static ClientConfig clientConfig = null;

    public DouYinApi() {
    }

    public static void setLogEnabled(boolean enable) {
        com.bytedance.sdk.open.aweme.utils.Logger.enabled = enable;
    }

    public static void init(DouYinOpenSDKConfig config) {
        com.bytedance.sdk.open.douyin.impl.SdkInitializer.init(config);
    }

    public static boolean isPpe() {
        return DouYinSdkContext.inst().isPpe();
    }

    public static boolean isBoe() {
        return DouYinSdkContext.inst().isBoe();
    }

    public static void setPpeProd(String prodKey) {
        DouYinSdkContext.inst().setPpeProd(prodKey);
    }

    @Deprecated
    public static ClientConfig getClientConfig() {
        return clientConfig;
    }

    public static <T extends IOpenApi> T createOpenApi(Context context, Class<T> clazz) {
        return OpenApiFactoryManager.getInst().createOpenApi(context, clazz);
    }

    public static ShareApi createApi(Activity activity) {
        // Both the stored config and the activity must be non-null. The activity is registered as
        // the SDK context before the share API is built.
        if (clientConfig != null && activity != null) {
            DouYinSdkContext.inst().setContext(activity);
            return new com.bytedance.sdk.open.douyin.impl.ShareApiImpl(activity, clientConfig.clientKey);
        } else {
            return null;
        }
    }

    public static void setBoe(boolean boeEnable) {
        DouYinSdkContext.inst().setBoe(boeEnable);
    }

    @Deprecated
    public static boolean setClientConfig(ClientConfig clientConfig) {
        // A null config or an empty key leaves both the stored config and the SDK context
        // unchanged and returns false.
        if (clientConfig != null && !TextUtils.isEmpty(clientConfig.clientKey)) {
            DouYinApi.clientConfig = clientConfig;
            DouYinSdkContext.inst().setClientKey(clientConfig.clientKey);
            return true;
        } else {
            return false;
        }
    }

    @Deprecated
    public static ShareApi createApiWithConfig(Activity activity, ClientConfig clientConfig) {
        if (clientConfig != null && activity != null) {
            // An empty key is not pushed to the context, but the share API is still built with
            // that key.
            if (!TextUtils.isEmpty(clientConfig.clientKey)) {
                DouYinSdkContext.inst().setClientKey(clientConfig.clientKey);
            }

            DouYinSdkContext.inst().setContext(activity);
            return new com.bytedance.sdk.open.douyin.impl.ShareApiImpl(activity, clientConfig.clientKey);
        } else {
            return null;
        }
    }

    public static void setPpe(boolean ppeEnable) {
        DouYinSdkContext.inst().setPpe(ppeEnable);
    }

    public static void setBoeProd(String prodKey) {
        DouYinSdkContext.inst().setBoeProd(prodKey);
    }
}
