/*
 * Opens a Flutter method channel when attached to an engine, lends it to the shared EventTracker,
 * and takes it back on detach.
 */
package app.tracker2

import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class EventTrackerPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Set in onAttachedToEngine, so reading it before attach throws.
     */
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // Dart code must use this same channel name to reach the plugin.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "mivaro_flutter_base_event_tracker")
        channel.setMethodCallHandler(this)
        Log.i("EventTrackerPlugin", "onAttachedToEngine: $channel")
        // The channel is handed to the shared tracker on attach and taken back on detach.
        EventTracker.getInstance().pushChannel(channel)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Runs before the handler is cleared, so the tracker gets back the very channel it was
        // given.
        EventTracker.getInstance().popChannel(channel)

        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    }
}
