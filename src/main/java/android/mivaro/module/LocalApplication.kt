package android.mivaro.module

import android.app.Application
import android.content.Context
import android.mivaro.module.base.permission.PermissionInterceptor
import app.toast.ToastUtils
import com.hjq.permissions.XXPermissions
import app.net.HostNetworkService
import app.openapi.ClientConfig
import app.openapi.DouYinApi
import com.bytedance.sdk.open.aweme.commonbase.settings.SettingsManager
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext
import com.therouter.TheRouter

/**
 * The app's Application (the manifest names it): keeps the instance for the module's static callers
 * and runs the start-up steps.
 */
open class LocalApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        startUp()
    }

    /** The start-up steps, in order. */
    protected open fun startUp() {
        // the router: route maps and the service provider in a/
        TheRouter.init(this)
        // Common UI (issue 5): toasts, and the interceptor that every permission request goes through.
        ToastUtils.init(this)
        XXPermissions.setInterceptor(PermissionInterceptor())
        // DouYin open SDK: the app's network service, and the client config with the client key
        // from the SDK settings (a placeholder until a key is set there)
        DouYinSdkContext.inst().setContext(this)
        DouYinSdkContext.inst().setNetworkService(HostNetworkService())
        DouYinApi.setClientConfig(
            ClientConfig(SettingsManager.getInstance().getObject("client_key", String::class.java, "placeholder-client-key"))
        )
    }

    companion object {
        private lateinit var instance: LocalApplication

        @JvmField
        var isDebug: Boolean = BuildConfig.DEBUG

        @JvmStatic
        fun getInstance(): LocalApplication = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
