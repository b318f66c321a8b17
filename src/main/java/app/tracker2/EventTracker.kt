/*
 * Forwards analytics events and upload-control commands from native Android code to a Flutter side
 * over MethodChannels. Every public call posts its work to the main looper, where a stack of
 * registered channels is read or changed, so pushes, pops and sends run one at a time in posting
 * order. Sends reach only the channel on top of the stack and are dropped without error when the
 * stack is empty.
 */
package app.tracker2

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel
import java.util.Stack

class EventTracker {
    /**
     * Every read and change of the channel stack runs in a runnable posted here, which keeps them
     * on one thread and in order.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    // Registered Flutter channels; calls go to the most recently pushed one
    private val channels = Stack<MethodChannel>()

    companion object {
        private var instance: EventTracker? = null

        @JvmStatic
        fun getInstance(): EventTracker {
            // The first check skips the lock once the tracker exists; the second, inside the lock,
            // stops two threads that both saw null from building two trackers.
            return instance ?: synchronized(EventTracker::class.java) {
                instance ?: EventTracker().also { instance = it }
            }
        }
    }

    fun track(event: BaseEvent) {
        try {
            handler.post {
                sendTrackEvent(this, event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendTrackEvent(eventTracker: EventTracker, event: BaseEvent) {
        if (!eventTracker.channels.isEmpty()) {
            val channel = eventTracker.channels.peek()
            Log.i("EventTracker", "trackEvent: $channel")
            // The event goes across as a Gson JSON string rather than a map, so the Dart handler
            // receives a String argument.
            channel?.invokeMethod("trackEvent", eventTracker.gson.toJson(event))
        }
    }

    fun enableUpload() {
        try {
            handler.post {
                sendEnableUpload(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendEnableUpload(eventTracker: EventTracker) {
        if (!eventTracker.channels.isEmpty()) {
            eventTracker.channels.peek()?.invokeMethod("enableUpload", null)
        }
    }

    fun disableUpload() {
        try {
            handler.post {
                sendDisableUpload(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendDisableUpload(eventTracker: EventTracker) {
        if (!eventTracker.channels.isEmpty()) {
            eventTracker.channels.peek()?.invokeMethod("disableUpload", null)
        }
    }

    fun forceUpload() {
        try {
            handler.post {
                sendForceUpload(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendForceUpload(eventTracker: EventTracker) {
        if (!eventTracker.channels.isEmpty()) {
            eventTracker.channels.peek()?.invokeMethod("forceUpload", null)
        }
    }

    fun destroy() {
        try {
            handler.post {
                sendDestroy(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendDestroy(eventTracker: EventTracker) {
        if (!eventTracker.channels.isEmpty()) {
            eventTracker.channels.peek()?.invokeMethod("destroy", null)
        }
    }

    /**
     * Removes the given channel wherever it sits, so engines may detach in any order.
     */
    fun popChannel(channel: MethodChannel) {
        // Stack.remove drops only the first (lowest) match: with [A, B, A] bottom to top, popping
        // A leaves [B, A], so A is still the target.
        handler.post {
            removeChannel(channel, this)
        }
    }

    private fun removeChannel(channel: MethodChannel, eventTracker: EventTracker) {
        eventTracker.channels.remove(channel)
    }

    fun pushChannel(channel: MethodChannel) {
        handler.post {
            pushChannelOnMain(channel, this)
        }
    }

    private fun pushChannelOnMain(channel: MethodChannel, eventTracker: EventTracker) {
        Log.i("EventTracker", "pushChannel: $channel")
        // The newest channel receives all later sends: after pushing A then B, sends go to B until
        // B is popped, then to A.
        eventTracker.channels.push(channel)
    }
}
