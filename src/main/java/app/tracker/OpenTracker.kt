/*
 * Holds the tracker state that OpenTrackerManager reads and changes: app id, started and
 * initialized flags, the send engine and an offline event cache. The flags are volatile so a
 * change made on one thread is seen by others. The engine stays null until init, and events are
 * buffered in eventCache until then.
 */
package app.tracker

import android.os.Build
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext
import com.bytedance.sdk.open.aweme.utils.HashUtils
import java.util.LinkedList
import java.util.UUID

class OpenTracker : Tracker {
    @JvmField
    var appId: String? = null
    @Volatile
    @JvmField
    var started: Boolean = false
    @Volatile
    @JvmField
    var initialized: Boolean = false

    @JvmField
    var engine: SendEngine? = null
    @JvmField
    val eventCache = EventCache()

    /**
     * 由 clientKey 与设备信息生成的标识，出错时使用随机 UUID
     */
    val trackerId: String by lazy {
        // Joins the client key (empty if null) with device, model and brand; if the SDK context
        // throws, a random UUID is used instead. Because the value is lazy, it is computed once
        // per instance, then MD5-hashed and prefixed.
        val result = try {
            val context = DouYinSdkContext.inst()
            (context.getClientKey() ?: "") + Build.DEVICE + Build.MODEL + Build.BRAND
        } catch (error: Exception) {
            UUID.randomUUID().toString()
        }
        "dyopensdk_" + HashUtils.md5(result)
    }

    /**
     * Gives an empty string until init has set an app id.
     */
    fun getAppId(): String {
        return appId ?: ""
    }


    /**
     * FIFO of events recorded before an engine exists; the 200 default capacity is enforced by the
     * code that adds to the queue, not by this class.
     */
    class EventCache constructor(val capacity: Int = 200) {
        val queue = LinkedList<BaseEvent>()
        /** Row id of the last event written to the store. */
        @Volatile
        var lastId: Long = 0
    }

}
