/*
 * Flutter plugin that answers method calls on the io.abner.flutter_js channel. Flutter calls
 * onAttachedToEngine, which stores the application context and registers this object as the
 * channel's handler. onMethodCall then replies to getPlatformVersion and reports every other
 * method as not implemented. onDetachedFromEngine unregisters the handler and drops both
 * references.
 */
package valbera.plugin

import android.content.Context
import android.os.Build
import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class ValbeRaPlugin: FlutterPlugin, MethodCallHandler {
    companion object {
        var engines: MutableMap<Int, JsEngine> = mutableMapOf()
    }

    private var channel: MethodChannel? = null
    private var context: Context? = null

    private fun setupChannel(context: Context, messenger: BinaryMessenger) {
        this.context = context
        // The name must match the one used on the Dart side for calls to arrive.
        channel = MethodChannel(messenger, "io.abner.flutter_js")
        channel!!.setMethodCallHandler(this)
    }

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        setupChannel(
            flutterPluginBinding.applicationContext,
            flutterPluginBinding.binaryMessenger
        )
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        context = null
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
        } else {
            // Tells the Dart caller that no handler exists for this method.
            result.notImplemented()
        }
    }
}
