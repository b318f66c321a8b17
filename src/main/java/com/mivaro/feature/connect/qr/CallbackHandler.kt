/*
 * Passes Handler messages on to a weakly held callback, but only when that callback is an Activity
 * that is not finishing; otherwise the message is dropped.
 */
package com.mivaro.feature.connect.qr

import android.app.Activity
import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

class CallbackHandler(callback: MessageCallback): Handler() {
    interface MessageCallback {
        fun handleMessage(msg: Message)
    }

    /**
     * Held weakly so that queued messages do not keep the callback alive.
     */
    private val callbackRef: WeakReference<MessageCallback> = WeakReference(callback)

    override fun handleMessage(msg: Message) {
        val callback= callbackRef.get()
        if (callback != null) {
            if (callback is Activity) {
                if (!callback.isFinishing)  {
                    callback.handleMessage(msg)
                }
            }
        }
    }
}
