/*
 * Moves queued events into stored packs and uploads those packs in the background.
 * sendPendingEvents first records MAX(_id) for each priority table, then keeps querying events up
 * to packLimit across the tables in priority order, and packEventData writes the common_event
 * results as one open_pack_event row while deleting the packed rows. If the network is up, it
 * reads up to queryLimit packs and hands each one to a SendTask on TaskExecutor. The task posts
 * the pack and reports through SendCallback, which updates sendingPackIds and sentPackIds, tells
 * the store the outcome and dispatches an EventCenter event.
 */
package app.tracker

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Build
import app.net.JsonRequestBody
import com.bytedance.sdk.open.aweme.commonbase.net.NetClient
import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse
import com.bytedance.sdk.open.aweme.utils.Logger
import com.bytedance.sdk.open.aweme.utils.NetworkUtils
import com.bytedance.sdk.open.aweme.utils.TaskExecutor
import org.json.JSONArray
import org.json.JSONObject
import settings.SdkSettings
import java.util.concurrent.ConcurrentHashMap

internal class EventSendWorker(private val engine: SendEngine, private val workerName: String) :
    BaseSendWorker() {

    /**
     * Read once from the engine's event cache when the worker is built.
     */
    private var lastEventId: Long = engine.eventCache.lastId
    override fun getLastEventId(): Long {
        // With lowerId 10 and upperId 20, a stored id of 15 is returned, while 25 or 5 gives
        // fallbackId.
        val nowEventId = lastEventId
        // lastEventId is used only while it lies between lowerId and upperId inclusive. Otherwise
        // fallbackId is returned.
        return if (engine.config.upperId < nowEventId || engine.config.lowerId > nowEventId) {
            // 当前 id 不在配置范围内时返回备用 id
            engine.config.fallbackId
        } else {
            lastEventId
        }
    }

    /**
     * A single-element array holding the configured event type id.
     */
    override fun getEventTypeIds(): LongArray = longArrayOf(
        engine.config.eventTypeId
    )

    override fun getWorkerName(): String = workerName

    /**
     * The worker counts as disabled until the tracker has started.
     */
    override fun isDisabled(): Boolean {
        return !engine.tracker.started
    }

    /**
     * Both maps are used as concurrent sets, and every value is 0. This one holds packs handed to
     * TaskExecutor whose callback has not yet removed them; tasks run outside the synchronized
     * pass, so a concurrent map is needed.
     */
    private val sendingPackIds = ConcurrentHashMap<Long, Int>()
    /**
     * Holds packs that were uploaded successfully. Nothing in this class removes them, so later
     * passes of this worker skip a pack once it has been sent.
     */
    private val sentPackIds = ConcurrentHashMap<Long, Int>()

    /**
     * Each SendTask run calls exactly one of these methods: onSuccess only when the HTTP call
     * succeeds and the body's status_code is 0.
     */
    interface SendListener {
        /**
         * 发送成功回调
         */
        fun onSuccess()

        /**
         * 发送失败回调
         *
         * @param code 错误码
         * @param errMsg 错误信息
         */
        fun onFailure(code: Int, errMsg: String)
    }

    /**
     * Only one pass per worker runs at a time, but the uploads it starts finish later on other
     * threads. Returns false when the network is down or no pack is stored, and true otherwise.
     */
    @Synchronized
    override fun sendPendingEvents(from: String): Boolean {
        Logger.d("SendWorker", "run from $from")

        val store = engine.dbStore.value

        // Caps the total number of events queried across all priority tables in one loop round.
        val packLimit = engine.config.packLimit
        var needContinue = true


        // 提前查询出每个优先级表的 id
        val maxIds = HashMap<String, Long>()
        var db: SQLiteDatabase? = null
        try {
            db = store.dbHelper.readableDatabase
            // Each table has its own try block, so one failing query leaves only that table
            // without an entry in maxIds; its later queries then get a null bound.
            store.priorityTables.forEach { item ->
                var cursor: Cursor? = null
                try {
                    cursor =
                        db.rawQuery("SELECT  MAX(_id) FROM " + item.eventName, null)
                    if (cursor.moveToNext()) {
                        val maxId = cursor.getLong(0)
                        maxIds[item.eventName] = maxId
                    }
                } catch (e: Throwable) {
                    Logger.e("OpenEventDBStore", "queryEventByPriority failed", e)
                } finally {
                    cursor?.close()
                }
            }
        } catch (e: Throwable) {
            Logger.e("OpenEventDBStore", "packData failed", e)
        } finally {
            store.endTransactionSafely(db)
        }

        while (needContinue) {
            val tableQueryResultMap =
                HashMap<String, OpenEventDBStore.QueryEventResult>(store.priorityTables.size)
            var queryDB: SQLiteDatabase? = null
            try {
                queryDB = store.dbHelper.readableDatabase
                // For example, with packLimit 100, a first table returning 60 events leaves 40 for
                // the next table, and if that one returns 40 the remaining tables are not queried.
                var remainingLimit = packLimit
                for (i in store.priorityTables.indices) {
                    if (remainingLimit <= 0) {
                        break
                    }
                    val table = store.priorityTables[i]
                    val maxId = maxIds[table.eventName]
                    // A missing or negative snapshot id is passed as a null bound.
                    val queryEventResult = if (maxId == null || maxId < 0) {
                        store.queryEventByPriority(
                            queryDB,
                            table,
                            packLimit,
                            remainingLimit,
                            null
                        )
                    } else {
                        store.queryEventByPriority(queryDB, table, packLimit, remainingLimit, maxId)
                    }
                    tableQueryResultMap[table.eventName] = queryEventResult
                    remainingLimit -= queryEventResult.eventList.size
                }
            } catch (e: Throwable) {
                Logger.e("OpenEventDBStore", "packData failed", e)
            } finally {
                store.endTransactionSafely(queryDB)
            }

            // Repeat while any table still yields rows. packEventData returns false when there is
            // no common_event result or the pack could not be written, which ends the loop.
            needContinue = if (tableQueryResultMap.values.any { it.eventList.isNotEmpty() })
                packEventData(store, tableQueryResultMap)
            else {
                false
            }
        }

        // Packing above runs even without a network; only the upload step is skipped.
        if (NetworkUtils.isNetworkAvailable(engine.context) == false) {
            Logger.d("SendWorker", "sendPackEvent network not available")
            return false
        }
        // Caps how many stored packs are read and considered for upload in one pass.
        val queryLimit = engine.config.queryLimit
        var packEventList = mutableListOf<PackEvent>()
        var db1: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            db1 = store.dbHelper.readableDatabase
            cursor = db1.rawQuery(
                store.buildSelectSql(
                    "open_pack_event",
                    queryLimit
                ), null
            )
            while (cursor.moveToNext()) {
                val packEvent = PackEvent()
                // readCursor fills each PackEvent from its row, including the id used as the key
                // in both id maps.
                packEvent.readCursor(cursor)
                packEventList.add(packEvent)
            }
        } catch (e: Throwable) {
            Logger.e("OpenEventDBStore", "queryPackEventList failed", e)
        } finally {
            cursor?.close()
            store.endTransactionSafely(db1)
        }
        if (packEventList.isEmpty()) {
            return false
        }
        for (packEvent in packEventList) {
            // A pack that is still in flight from an earlier pass, or already sent, is not sent
            // again. Its id leaves sendingPackIds only in SendCallback.
            if (sendingPackIds.containsKey(packEvent.id) || sentPackIds.containsKey(packEvent.id)) {
                continue
            }
            // The id is marked before the task is submitted, so a task that finishes quickly
            // removes the entry after it was added rather than before.
            sendingPackIds[packEvent.id] = 0
            TaskExecutor.execute(SendTask(packEvent, from, store))
        }
        // True even when every pack was skipped as in flight or already sent.
        return true
    }

    // 将 common_event 的查询结果打包写入 open_pack_event，并删除已打包的事件
    private fun packEventData(
        store: OpenEventDBStore,
        queryResultMap: Map<String, OpenEventDBStore.QueryEventResult>
    ): Boolean {
        val packEvent = PackEvent()
        // Only the common_event result is written into the pack; results from the other priority
        // tables are not stored by this method.
        val commonEventResult = queryResultMap["common_event"] ?: return false
        packEvent.localTimeMs = System.currentTimeMillis()
        packEvent.appId = store.appId
        packEvent.eventCount = commonEventResult.eventList.size
        packEvent.maxCommonEventId = commonEventResult.maxId
        packEvent.dataJson = JSONArray()
        packEvent.uploadData = JSONArray()
        // dataJson keeps each event's originJson, while uploadData keeps its uploadJson, which is
        // the part SendTask sends.
        for (event in commonEventResult.eventList) {
            packEvent.dataJson?.put(event.originJson)
            packEvent.uploadData?.put(event.uploadJson)
        }
        var writeDb: SQLiteDatabase? = null
        try {
            writeDb = store.dbHelper.writableDatabase
            // The pack insert and the deletion share one transaction, so either both are committed
            // or neither is.
            writeDb.beginTransaction()
            val values = ContentValues()
            packEvent.fillContentValues(values)
            // insert returns -1 on failure; throwing skips setTransactionSuccessful, so the
            // transaction is rolled back.
            packEvent.id = writeDb.insert("open_pack_event", null, values)
            if (packEvent.id < 0) {
                Logger.e("OpenEventDBStore", "insertPackEvent fail")
                throw SQLiteException("insertPackEvent fail")
            }
            // Deletes every row up to the pack's highest id; with maxCommonEventId 57, rows with
            // _id 1 through 57 are removed.
            writeDb.execSQL("DELETE FROM common_event WHERE _id<=" + packEvent.maxCommonEventId)
            Logger.i(
                "OpenEventDBStore",
                "deleteEventSQL maxCommonEventId=${packEvent.maxCommonEventId} count=${packEvent.eventCount}"
            )
            writeDb.setTransactionSuccessful()
            // Dispatched while the transaction is still open; the commit happens in
            // endTransactionSafely in the finally block.
            EventCenter.dispatch("to_pack", packEvent)
        } catch (e: Throwable) {
            Logger.e("OpenEventDBStore", "savePackAndDeleteEvent failed", e)
            // The rows stay in common_event; packing them again in this pass would fail the same way.
            return false
        } finally {
            store.endTransactionSafely(writeDb)
        }
        return true
    }

    /**
     * One task per pack, run on TaskExecutor; the outer class's id maps are shared by all tasks
     * and the packing pass.
     */
    inner class SendTask constructor(
        private val packEvent: PackEvent, private val from: String, private val store: OpenEventDBStore
    ) : Runnable {
        override fun run() {
            var response: OpenHostResponse? = null
            // Stays -1 when neither the response body nor the HTTP response supplies a code.
            var statusCode = -1
            var message = ""
            var sendListener: SendListener = SendCallback()
            // A null or empty uploadData counts as a failure without any request being made.
            if ((packEvent.uploadData?.length() ?: 0) == 0) {
                sendListener.onFailure(statusCode, "uploadEvents is empty")
                return
            }
            try {
                val json = JSONObject()
                json.put("user_unique_id", engine.tracker.trackerId)
                json.put("device_model", Build.MODEL)
                json.put("os_version", Build.VERSION.RELEASE)
                json.put("app_id", engine.tracker.appId)
                json.put("app_name", "")
                json.put("events", packEvent.uploadData)
                val request =
                    OpenHostRequest.Builder(SdkSettings.getInstance().eventUploadUrl())
                        .post(JsonRequestBody(json))
                        .addHostCommonParams(true)
                        .build()
                // The request runs synchronously on the executor thread; any exception leaves
                // response null.
                response = NetClient.getInstance(engine.context).execute(request)
            } catch (e: Exception) {
                // 请求异常时 response 为空，按发送失败处理
            }
            // Success needs both an HTTP success and status_code 0 in the body; an HTTP 200 with
            // status_code 5 ends in onFailure(5, status_message).
            if (response != null && response.isSuccessful) {
                val responseJson = response.body?.jsonBody()
                // A missing status_code or an unparsed body gives -1 or null, and both count as
                // failure.
                val responseStatus = responseJson?.optInt("status_code", -1)
                val statusMsg = responseJson?.optString("status_message")
                if (responseStatus == null || responseStatus != 0) {
                    Logger.e("SendWorker", "sendPackEvent fail. statusCode=$responseStatus statusMsg=$statusMsg")
                    statusCode = responseStatus ?: -1
                    message = statusMsg ?: ""
                } else {
                    sendListener.onSuccess()
                    return
                }
            } else {
                Logger.e("SendWorker", "sendPackEvent fail", response?.throwable)
                // Without a response, for example after an exception, the failure is reported with
                // code -1.
                statusCode = response?.code ?: -1
                message = response?.message ?: ""
            }

            sendListener.onFailure(statusCode, message)
        }

        /**
         * Bound to the enclosing task, so both callbacks act on that task's packEvent and on the
         * worker's shared id maps.
         */
        inner class SendCallback : EventSendWorker.SendListener {
            override fun onSuccess() {
                // The id moves from sendingPackIds to sentPackIds before the store handles the pack,
                // so a pass running at the same time will not resend it.
                sendingPackIds.remove(packEvent.id)
                sentPackIds[packEvent.id] = 0
                Logger.d(
                    "SendWorker",
                    "sendPackEvent=${packEvent.id}  success. packEvent=$packEvent"
                )
                // The store is told the outcome first, then listeners get send_success.
                store.handlePackEvent(packEvent, true)
                EventCenter.dispatch("send_success", packEvent)
            }

            override fun onFailure(code: Int, errMsg: String) {
                Logger.d("SendWorker", "sendPackEvent=${packEvent.id} fail. packEvent=$packEvent")
                // The store learns of the failure before the id is released and send_fail is
                // dispatched.
                store.handlePackEvent(packEvent, false)
                // Removing the id once the store has counted the failure lets a later pass pick the
                // pack up again if the store keeps it.
                sendingPackIds.remove(packEvent.id)
                EventCenter.dispatch("send_fail", packEvent)
            }
        }
    }

}
