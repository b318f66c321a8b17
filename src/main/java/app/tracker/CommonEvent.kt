/*
 * Generic tracked event that carries a caller-chosen name and an optional JSON-string payload,
 * stored through the base event's row machinery. Storing, cursor reading and JSON export each run
 * the base implementation first and then add the event and params fields after the base's own.
 */
package app.tracker

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONObject

/**
 * 通用事件
 **/
class CommonEvent constructor(
        @JvmField var eventName: String,
        @JvmField var eventParams: String?
) : BaseEvent() {

    /**
     * Returns one fixed type name for every CommonEvent; the caller's own name is kept separately
     * in eventName.
     */
    override fun getEventName(): String {
        return "common_event"
    }

    override fun fillContentValues(cv: ContentValues) {
        super.fillContentValues(cv)
        cv.put("event", eventName)
        cv.put("params", eventParams)
    }

    override fun fillJson(data: JSONObject): JSONObject {
        super.fillJson(data)
        data.put("event", eventName)
        data.put("params", eventParams)
        return data
    }

    /**
     * The upload form uses the keys event_name, event_params and event_time, unlike the
     * event/params keys that fillJson writes.
     */
    override fun buildJson(): JSONObject {
        val json = JSONObject()
        json.put("event_name", eventName)
        json.put("event_params", eventParams)
        json.put("event_time", localTimeMs)
        return json
    }

    /**
     * Reads the base fields first, then the name and params from columns 4 and 5, and returns 6,
     * one past the last column read, so the column order must match getTableColumns.
     */
    override fun readCursor(cursor: Cursor): Int {
        super.readCursor(cursor)
        eventName = cursor.getString(4)
        eventParams = cursor.getString(5)
        return 6
    }

    /**
     * The column list is flat name/type pairs; appending event and then params puts them at the
     * positions readCursor expects.
     */
    override fun getTableColumns(): MutableList<String> {
        val result = super.getTableColumns()
        result.add("event")
        result.add("varchar")
        result.add("params")
        result.add("varchar")
        return result
    }
}
