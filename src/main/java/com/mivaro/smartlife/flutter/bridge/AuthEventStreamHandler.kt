/*
 * Bridges authentication results to Dart over an event channel: onListen keeps the given sink, and
 * sendAuthEvent pushes each event through it as a map.
 */
package com.mivaro.smartlife.flutter.bridge

import android.util.Log
import io.flutter.plugin.common.EventChannel

class AuthEventStreamHandler : EventChannel.StreamHandler {

    private var eventSink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        this.eventSink = events
        Log.d("AuthStream","onListen: ${arguments}   -----  ${events}")
    }

    /**
     * Before onListen has run, the sink is null, so the event is silently dropped.
     */
    fun sendAuthEvent(event: AuthEvents.Event) {
        eventSink?.success(
            mapOf(
                "errorCode" to event.errorCode,
                "authCode" to event.authCode
            )
        )
    }

    override fun onCancel(arguments: Any?) {
        Log.d("AuthStream","onCancel: ${arguments}")
    }
}
