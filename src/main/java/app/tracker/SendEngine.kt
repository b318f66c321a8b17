package app.tracker

import android.content.ContentValues
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.bytedance.sdk.open.aweme.utils.Logger

/**
 * The tracker's engine, on its own thread: message 1 (start) takes in the events cached before init,
 * message 3 (flush) writes the pending events to the store; both then run the send worker, and again
 * after delayMs while packs are left.
 */
class SendEngine(val context: Context, val tracker: OpenTracker, val eventCache: OpenTracker.EventCache) {
    val config = StoreConfig()
    /**
     * Opened on first use, which happens on the engine thread in saveEvents.
     */
    val dbStore: Lazy<OpenEventDBStore> = lazy {
        OpenEventDBStore(context, tracker.getAppId(), "open_tracker_events.db", config)
    }
    @Volatile
    var running = false
    val pendingEvents: MutableList<BaseEvent> = ArrayList()
    private val worker = EventSendWorker(this, "open_event")
    /**
     * Every message runs in order on this one thread, so run never overlaps itself.
     */
    val handler = Handler(HandlerThread("OpenTrackEngine").apply { start() }.looper) { msg ->
        run(msg.what)
        true
    }

    fun getEngineConfig(): StoreConfig = config

    private fun run(what: Int) {
        if (what == 1) {
            // Locks the cache queue, then pendingEvents. Other code taking both must use the same
            // order.
            synchronized(eventCache.queue) {
                synchronized(pendingEvents) { pendingEvents.addAll(eventCache.queue) }
                eventCache.queue.clear()
            }
        }
        saveEvents()
        if (!worker.isDisabled() && worker.sendPendingEvents(if (what == 1) "start" else "flush")) {
            // Any queued flush is dropped first, so at most one delayed flush is pending.
            handler.removeMessages(3)
            handler.sendEmptyMessageDelayed(3, config.delayMs)
        }
    }

    private fun saveEvents() {
        // Swapped out under the lock so producers aren't held up during the database write.
        val events = synchronized(pendingEvents) { ArrayList(pendingEvents).also { pendingEvents.clear() } }
        if (events.isEmpty()) {
            return
        }
        val store = dbStore.value
        val db = store.dbHelper.writableDatabase
        try {
            db.beginTransaction()
            for (event in events) {
                val cv = ContentValues()
                event.fillContentValues(cv)
                // lastId ends as the row id of the batch's last insert, or -1 if that insert
                // failed.
                eventCache.lastId = db.insert(event.getTableName(), null, cv)
            }
            db.setTransactionSuccessful()
        } catch (e: Throwable) {
            // The transaction stays unmarked, so none of the batch is kept in the store.
            Logger.e("OpenTrackEngine", "save events failed", e)
        } finally {
            store.endTransactionSafely(db)
        }
    }
}
