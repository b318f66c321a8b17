/*
 * Entry point for event tracking, and each public call first checks that settings report tracker
 * mode 1. init builds the send engine once, sharing the tracker's cache with it, and may
 * auto-start. start sets the started flag and sends message 1 to the engine's handler. trackEvent
 * wraps each event in a CommonEvent and either buffers it in the bounded cache while no engine
 * exists, or adds it to the engine's pending list and schedules message 3. stop clears the started
 * flag without touching the engine.
 */
package app.tracker

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.open.aweme.utils.Logger
import org.json.JSONObject
import settings.SdkSettings

/**
 * 事件统计入口
 */
object OpenTrackerManager {
    val tracker: Tracker = OpenTracker()

    fun start() {
        if (!isSupported()) {
            Logger.i("OpenTrackerManager", "not support tracker")
            return
        }

        val tracker = getTracker()

        // Message 1 is posted only when the engine is not already running, so it is not queued
        // twice; before init the engine is null, so start only sets the flag.
        if (!tracker.started) {
            Logger.i("OpenTracker", "start")
            tracker.started = true
            tracker.engine?.apply {
                if (!running) {
                    running = true
                    handler.sendEmptyMessage(1)
                }
            }
            EventCenter.dispatch("on_start", "app_id=" + tracker.appId)
        }
    }

    fun init(context: Context, config: TrackConfig) {
        if (!isSupported()) {
            Logger.i("OpenTrackerManager", "not support tracker")
            return
        }

        val tracker = getTracker()

        // A second init keeps the first app id and engine, but the config is still checked for
        // auto-start below.
        if (tracker.initialized) {
            Logger.i("OpenTracker", "has init")
        } else {
            tracker.initialized = true
            Logger.i("OpenTracker", "init")
            tracker.appId = config.getAppId()
            // Using the application context ties the engine to the app's lifetime rather than the
            // caller's component.
            tracker.engine = SendEngine(context.applicationContext, tracker, tracker.eventCache)
            // 事件中心上报
            EventCenter.dispatch("on_init_success", "app_id=" + tracker.appId)
        }

        if (config.isAutoStart()) {
            start()
        }
    }

    fun trackEvent(eventName: String, params: JSONObject?) {
        if (!isSupported()) {
            Logger.i("OpenTrackerManager", "not support tracker")
            return
        }

        // The blacklist check runs before the empty-name check, so blacklisted names are dropped
        // with only a warning.
        if (SdkSettings.getInstance().eventBlackList().contains(eventName)) {
            Logger.w("OpenTrackerManager", "event in black list. eventName=" + eventName)
            return
        }

        val tracker = getTracker()

        if (TextUtils.isEmpty(eventName)) {
            Logger.e("OpenTracker", "event name is empty")
            return
        }
        Logger.i("OpenTracker", "onEventV3 event=$eventName")
        // params is turned into a string once here; if that fails, the event is still recorded
        // with null params.
        var result: String? = null
        if (params != null) {
            try {
                result = params.toString()
            } catch (e: Exception) {
                Logger.e("OpenTracker", "jsonParamToString error")
            }
        }
        val event = CommonEvent(eventName, result)
        event.localTimeMs = System.currentTimeMillis()
        event.appId = tracker.getAppId()
        val engine = tracker.engine
        if (engine == null) {
            // 离线消息放缓存
            val eventCache = tracker.eventCache
            synchronized(eventCache.queue) {
                // When the cache is full, the oldest event is removed before the new one is added,
                // which keeps the queue at capacity (200 by default).
                if (eventCache.queue.size >= eventCache.capacity) {
                    val remove = eventCache.queue.poll()
                    if (remove != null) {
                        Logger.i("OpenTracker", "cacheData size is " + eventCache.capacity + ", remove " + remove)
                    }
                }
                eventCache.queue.add(event)
            }
        } else {
            val size: Int // 消息队列添加
            // size is read under the same lock as the add, so it is this event's position in the
            // pending list.
            synchronized(engine.pendingEvents) {
                engine.pendingEvents.add(event)
                size = engine.pendingEvents.size
            }
            Logger.e("OpenTrackEngine", "onEvent, size=$size.")
            // Every batchSize-th pending event (with batchSize 10: the 10th, the 20th) replaces
            // any delayed message 3 with an immediate one. Otherwise a delayed message 3 is
            // scheduled only if none is queued, so a burst of events shares one timer.
            if (size % engine.getEngineConfig().batchSize == 0) {
                Logger.e("OpenTrackEngine", "达到阈值，立即处理数据入库")
                engine.handler.removeMessages(3)
                engine.handler.sendEmptyMessage(3)
            } else {
                if (!engine.handler.hasMessages(3)) {
                    engine.handler.sendEmptyMessageDelayed(3, engine.getEngineConfig().delayMs)
                }
            }
            EventCenter.dispatch("on_receive_event", event)
        }
    }


    fun stop() {
        if (!isSupported()) {
            Logger.i("OpenTrackerManager", "not support tracker")
            return
        }

        val tracker = getTracker()

        if (tracker.started) {
            tracker.started = false
            Logger.i("OpenTracker", "stop")
            EventCenter.dispatch("on_stop", "app_id=" + tracker.appId)
        }
    }

    fun isSupported(): Boolean {
        return SdkSettings.getInstance().trackerMode() == 1
    }

    /**
     * 是否启动
     */
    fun isStarted(): Boolean {
        return getTracker().started
    }

    /**
     * 是否初始化
     */
    fun isInitialized(): Boolean {
        return getTracker().initialized
    }

    /**
     * The cast holds because tracker is created as an OpenTracker.
     */
    private fun getTracker(): OpenTracker {
        return tracker as OpenTracker
    }
}
