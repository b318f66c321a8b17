/*
 * Stored batch of events waiting for upload: a collected-data array, the upload payload, an event
 * count and a failure count, kept in its own table with an autoincrement id. It defines its whole
 * six-column layout itself instead of extending the base columns, and fillContentValues and
 * readCursor follow that same order. Only uploadData goes into the upload body.
 */
package app.tracker

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONArray
import org.json.JSONObject

/**
 * 数据打包事件
 */
class PackEvent : BaseEvent() {

    var maxCommonEventId: Long = 0L
    var dataJson: JSONArray? = null
    var eventCount: Int = 0
    var failCount: Int = 0
    var uploadData: JSONArray? = null

    override fun getEventName(): String {
        return "open_pack_event"
    }

    /**
     * Writes no _id, so the database assigns the autoincrement key on insert. A null array is
     * stored as the text "null", because Kotlin's toString on a null receiver returns that string.
     */
    override fun fillContentValues(cv: ContentValues) {
        cv.put("local_time_ms", localTimeMs)
        try {
            cv.put("data_json_string", dataJson.toString())
        } catch (e: Exception) {
            cv.put("data_json_string", "")
        }
        try {
            cv.put("upload_data", uploadData.toString())
        } catch (e: Exception) {
            cv.put("upload_data", "")
        }
        cv.put("event_count", eventCount)
        cv.put("fail_count", failCount)
    }

    /**
     * Unlike fillContentValues, this runs the base first and puts the arrays in as JSON values
     * rather than strings.
     */
    override fun fillJson(data: JSONObject): JSONObject {
        super.fillJson(data)
        data.put("event_count", eventCount)
        data.put("fail_count", failCount)
        data.put("data_json_string", dataJson)
        data.put("upload_data", uploadData)
        return data
    }

    /**
     * Reads columns by position in getTableColumns order. JSON text that cannot be parsed, such as
     * an empty string or "null", leaves the array field unchanged, which is null on a new
     * instance.
     */
    override fun readCursor(cursor: Cursor): Int {
        id = cursor.getLong(0)
        localTimeMs = cursor.getLong(1)
        val dataJsonString = cursor.getString(2)
        val uploadDataString = cursor.getString(3)

        eventCount = cursor.getInt(4)
        failCount = cursor.getInt(5)

        try {
            dataJson = JSONArray(dataJsonString)
        } catch (e: Exception) {
        }

        try {
            uploadData = JSONArray(uploadDataString)
        } catch (e: Exception) {
        }
        return 6
    }

    override fun getTableColumns(): MutableList<String> {
        val result = ArrayList<String>()
        result.add("_id")
        result.add("integer primary key autoincrement")
        result.add("local_time_ms")
        result.add("integer")
        result.add("data_json_string")
        result.add("text")
        result.add("upload_data")
        result.add("text")
        result.add("event_count")
        result.add("integer")
        result.add("fail_count")
        result.add("integer")
        return result
    }

    override fun toString(): String {
        return super.toString() + " PackEvent{" +
                "eventCount=" + eventCount +
                ", failCount=" + failCount +
                '}'
    }

    /**
     * The upload body holds only uploadData under common_events; dataJson and the counts are not
     * sent.
     */
    override fun buildJson(): JSONObject {
        val jsonObject = JSONObject();
        jsonObject.put("common_events", uploadData)
        return jsonObject;
    }
}
