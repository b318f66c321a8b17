/*
 * Keeps tracking events in an on-device SQLite database, with one table per event object
 * registered in tables at construction. The inner helper creates those tables on first open and
 * drops and recreates them on any version change. queryEventByPriority loads rows through a table
 * object's readCursor into pairs of original and upload JSON, and reports the highest row id it
 * read. handlePackEvent then deletes a sent pack row, or raises its fail count until the row is
 * deleted.
 */
package app.tracker

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.bytedance.sdk.open.aweme.utils.Logger
import org.json.JSONObject
import kotlin.math.max

class OpenEventDBStore(
    context: Context,
    val appId: String,
    val dbName: String,
    val config: StoreConfig,
) {
    /**
     * Every table the helper creates and drops. Each entry is also reused as the row reader for
     * its table, so its fields change on every readCursor call.
     */
    val tables = ArrayList<BaseEvent>()
    /**
     * Holds the same CommonEvent instance as tables, but not PackEvent.
     */
    val priorityTables = ArrayList<BaseEvent>()
    /**
     * Built on first access under a lock, so constructing the store does not open the database
     * file.
     */
    val dbHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OpenEventDBHelper(context, dbName, null, 1)
    }

    init {
        val commonEventTable = CommonEvent("", "")
        tables.add(commonEventTable)
        tables.add(PackEvent())

        priorityTables.add(commonEventTable)
    }

    inner class OpenEventDBHelper(
        context: Context,
        dbName: String,
        factory: SQLiteDatabase.CursorFactory?,
        version: Int,
    ) :
        SQLiteOpenHelper(context, dbName, factory, version) {

        /**
         * Runs every create statement in one transaction, so a failure commits none of them. The
         * error is logged, not thrown, and a null db turns every call into a no-op.
         */
        override fun onCreate(db: SQLiteDatabase?) {
            try {
                db?.beginTransaction()
                for (table in tables) {
                    db?.execSQL(table.getCreateSql())
                }
                db?.setTransactionSuccessful()
            } catch (e: Throwable) {
                Logger.e("OpenEventDBHelper", "onCreate error", e)
            } finally {
                endTransactionSafely(db)
            }
        }

        /**
         * Every table is dropped and then recreated by onCreate, so stored events are lost on any
         * version change; onDowngrade uses this same path.
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            try {
                db!!.beginTransaction()

                tables.forEach { table ->
                    val upgradeSql = "DROP TABLE IF EXISTS ${table.getTableName()}"
                    db.execSQL(upgradeSql)
                }

                db.setTransactionSuccessful()
            } catch (e: Throwable) {
                Logger.e("OpenEventDBHelper", "upgrade db failed", e)
            } finally {
                endTransactionSafely(db)
            }

            onCreate(db)
        }

        override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            onUpgrade(db, oldVersion, newVersion)
        }
    }

    /**
     * Handles one pack row by its dbId: a sent row is deleted, and a failed row has fail_count
     * raised until the limit is reached.
     */
    fun handlePackEvent(
        packEvent: PackEvent,
        isSendSuccess: Boolean,
    ) {
        var db: SQLiteDatabase? = null
        try {
            db = dbHelper.writableDatabase
            if (isSendSuccess) {
                val deleteCount = db.delete(
                    "open_pack_event",
                    "_id = ?",
                    arrayOf(packEvent.dbId.toString()),
                )
                if (deleteCount < 0) {
                    Logger.e("OpenEventDBStore", "delete data failed")
                }
            } else {
                // Keep the event for a retry until it has failed the configured number of times
                packEvent.failCount += 1
                // The limit is at least 1. With maxFailCount 3, the row is updated at failCount 1
                // and 2 and deleted at 3; a limit of 0 deletes it on the first failure.
                val maxFailCount = max(config.maxFailCount, 1)
                if (packEvent.failCount < maxFailCount) {
                    val updateSql =
                        "UPDATE open_pack_event " +
                                "SET fail_count=${packEvent.failCount} " +
                                "WHERE _id=${packEvent.dbId}"
                    db.execSQL(updateSql)
                } else {
                    Logger.e(
                        "OpenEventDBStore",
                        "delete packEvent because fail too much. dbId=${packEvent.dbId}",
                    )
                    val deleteCount = db.delete(
                        "open_pack_event",
                        "_id = ?",
                        arrayOf(packEvent.dbId.toString()),
                    )
                    if (deleteCount < 0) {
                        Logger.e("OpenEventDBStore", "delete data failed")
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.e("OpenEventDBStore", "handleSendPackEvent failed", e)
        } finally {
            endTransactionSafely(db)
        }
    }

    data class QueryEventResult(val eventList: List<QueryEventData>, val maxId: Long)
    data class QueryEventData(val originJson: JSONObject, val uploadJson: JSONObject)

    /**
     * A null or negative fromId selects the first count rows by ascending _id; otherwise only rows
     * with _id up to fromId. maxId stays 0 when no row is read.
     */
    fun queryEventByPriority(
        db: SQLiteDatabase,
        table: BaseEvent,
        loopCount: Int,
        count: Int,
        fromId: Long?,
    ): QueryEventResult {
        val list = ArrayList<QueryEventData>()
        var maxId: Long = 0
        var cursor: Cursor? = null
        try {
            val sql: String = if (fromId != null && fromId >= 0) {

                "SELECT * FROM ${table.getTableName()} WHERE _id <=  $fromId  ORDER BY _id LIMIT $count"
            } else {

                buildSelectSql(table.getTableName(), count)
            }
            cursor = db.rawQuery(sql, null)
            var loop = 0
            // loop starts at 0 and may equal loopCount, so loopCount 2 reads at most 3 rows, and
            // count caps this as well.
            while (cursor.moveToNext() && loop <= loopCount) {
                // Loads the row into the shared table object, so dbId and both JSON builders see
                // this row.
                table.readCursor(cursor)
                val originJson = table.buildOriginJson()
                // If building the upload JSON fails, an empty object is kept and the row is still
                // listed.
                var uploadJson = JSONObject()
                try {
                    uploadJson = table.buildUploadJson()
                } catch (e: Throwable) {
                    Logger.e("BaseEvent", "write pack failed", e)
                }

                list.add(
                    QueryEventData(originJson, uploadJson),
                )

                if (table.dbId > maxId) {
                    maxId = table.dbId
                }
                ++loop
            }
        } catch (e: Throwable) {
            Logger.e("OpenEventDBStore", "queryEventByPriority failed", e)
        } finally {
            cursor?.close()
        }

        return QueryEventResult(list, maxId)
    }

    fun buildSelectSql(tableName: String, count: Int): String {
        return "SELECT * FROM $tableName ORDER BY _id LIMIT $count"
    }

    /**
     * Ends a transaction only when the database is open and one is active, and logs errors instead
     * of throwing.
     */
    fun endTransactionSafely(db: SQLiteDatabase?) {
        if (db != null && db.isOpen) {
            try {
                if (db.inTransaction()) {
                    db.endTransaction()
                }
            } catch (e: Throwable) {
                Logger.e("OpenEventDBHelper", "end transaction failed", e)
            }
        }
    }
}
