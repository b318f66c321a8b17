package android.mivaro.module

import android.app.Application
import android.content.Context
import android.mivaro.module.base.permission.PermissionInterceptor
import app.toast.ToastUtils
import com.hjq.permissions.XXPermissions
import app.net.HostNetworkService
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext
import com.therouter.TheRouter
import com.mivaro.sdk.countly.EventSink
import com.mivaro.sdk.countly.EventSinkRegistry
import com.mivaro.smartlife.flutter.bridge.AuthEventStreamHandler
import com.mivaro.smartlife.flutter.bridge.LogModulePlugin
import com.mivaro.smartlife.flutter.service.AccountServiceProvider
import com.mivaro.smartlife.task.SimpleTask
import android.mivaro.module.util.LogUtil
import app.tracker2.EventTrackerPlugin
import flutter.engine.EngineId
import flutter.engine.FlutterEngineProvider
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import valbera.plugin.ValbeRaPlugin

/**
 * The app's Application (the manifest names it): keeps the instance for the module's static callers
 * and runs the start-up steps.
 */
open class LocalApplication : Application() {

    /** Streams third-party sign-in results to the Flutter side of the MAIN engine. */
    val authEvents = AuthEventStreamHandler()

    override fun onCreate() {
        super.onCreate()
        // This is set before startUp so that the steps, and anything they call, can use
        // getInstance and getAppContext.
        instance = this
        startUp()
    }

    /** The start-up steps, in order, each a blocked task (run at once, on this thread). */
    protected open fun startUp() {
        // the router: route maps and the service provider in a/
        runBlocked("router") {
            TheRouter.init(this)
        }
        // Common UI: toasts, and the interceptor that every permission request goes through.
        runBlocked("commonUi") {
            ToastUtils.init(this)
            XXPermissions.setInterceptor(PermissionInterceptor())
        }
        // DouYin open SDK: the app's network service (the share module's DouYin init sets the client key)
        runBlocked("douYin") {
            DouYinSdkContext.inst().setContext(this)
            DouYinSdkContext.inst().setNetworkService(HostNetworkService())
        }
        // Flutter side: the MAIN engine, cached for the host screen the splash opens, with
        // the project's plugins and channels; the activity trackers and the analytics sink (the log).
        runBlocked("flutter") {
            val engine = FlutterEngineProvider.createEngine(this, "/", emptyList())
            // Cached under EngineId.MAIN's id so that a screen can attach to this engine by that
            // id instead of starting another one.
            FlutterEngineCache.getInstance().put(EngineId.MAIN.id, engine)
            engine.plugins.add(AccountServiceProvider.getInstance())
            engine.plugins.add(EventTrackerPlugin())
            engine.plugins.add(ValbeRaPlugin())
            engine.plugins.add(dev.renravex.mobile_scanner.MobileScannerPlugin())
            // The channel names must match the Dart side exactly, or calls and events go nowhere.
            MethodChannel(engine.dartExecutor, LOG_CHANNEL).setMethodCallHandler(LogModulePlugin(this))
            // authEvents is a property, so other code can push sign-in results into the same
            // stream the Dart side listens to.
            EventChannel(engine.dartExecutor, AUTH_EVENT_CHANNEL).setStreamHandler(authEvents)
            registerActivityLifecycleCallbacks(app.lifecycle.ActivityLifecycleTracker.getInstance())
            registerActivityLifecycleCallbacks(com.mivaro.sdk.countly.ActivityLifecycleTracker.getInstance())
            // This sink only writes each event and activity to the log.
            EventSinkRegistry.getInstance().setSink(object : EventSink {
                override fun sendEvent(key: String, name: String) = LogUtil.info("Countly", "$key $name")
                override fun trackActivity(name: String, type: String) = LogUtil.info("Countly", "$name $type")
            })
        }
    }

    private fun runBlocked(key: String, step: () -> Unit) =
        object : SimpleTask(key, true) { override fun runTask(key: String) = step() }.start()

    companion object {
        const val LOG_CHANNEL = "mivaro_flutter_base_log"
        const val AUTH_EVENT_CHANNEL = "mivaro_flutter_base_auth_event"
        // lateinit: getInstance and getAppContext throw if they are called before onCreate has
        // run.
        private lateinit var instance: LocalApplication

        @JvmField
        var isDebug: Boolean = BuildConfig.DEBUG

        @JvmStatic
        fun getInstance(): LocalApplication = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
