package app.tracker;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A tracked event and its SQLite table: the table is named after the event, and its first four
 * columns are the base ones read and written here.
 */
public abstract class BaseEvent {
    /** The row id. */
    public long id;
    public long localTimeMs;
    public String appId;
    /**
     * A fresh random UUID per object. readCursor replaces it with the stored one.
     */
    public String eventId = UUID.randomUUID().toString();

    public abstract String getEventName();

    /** The JSON this event is uploaded as. */
    public abstract JSONObject buildJson() throws JSONException;

    public String getTableName() {
        // The name goes into SQL unquoted, so it must be a valid table identifier.
        return getEventName();
    }

    public long getDbId() {
        return id;
    }

    /** Column names and SQL types, in pairs. */
    public List<String> getTableColumns() {
        // Subclasses append their own name-then-type pairs after these four. readCursor relies on
        // the base columns being 0 to 3.
        List<String> result = new ArrayList<>();
        result.add("_id");
        result.add("integer primary key autoincrement");
        result.add("local_time_ms");
        result.add("integer");
        result.add("app_id");
        result.add("varchar");
        result.add("event_id");
        result.add("varchar");
        return result;
    }

    public String getCreateSql() {
        List<String> columns = getTableColumns();
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" (");
        for (int i = 0; i < columns.size(); i += 2) {
            // Reads the list in pairs, so an odd length throws IndexOutOfBoundsException. The base
            // list gives "_id integer primary key autoincrement, local_time_ms integer, app_id
            // varchar, event_id varchar".
            sb.append(i == 0 ? "" : ", ").append(columns.get(i)).append(' ').append(columns.get(i + 1));
        }
        return sb.append(')').toString();
    }

    /** Reads the base columns; returns the index of the next column. */
    public int readCursor(Cursor cursor) {
        id = cursor.getLong(0);
        localTimeMs = cursor.getLong(1);
        appId = cursor.getString(2);
        eventId = cursor.getString(3);
        // Subclasses continue reading at this index.
        return 4;
    }

    public void fillContentValues(ContentValues cv) {
        // _id is left out so SQLite assigns it on insert.
        cv.put("local_time_ms", localTimeMs);
        cv.put("app_id", appId);
        cv.put("event_id", eventId);
    }

    public JSONObject fillJson(JSONObject data) throws JSONException {
        // Includes _id, unlike fillContentValues.
        data.put("_id", id);
        data.put("local_time_ms", localTimeMs);
        data.put("app_id", appId);
        data.put("event_id", eventId);
        return data;
    }

    public JSONObject buildOriginJson() throws JSONException {
        return fillJson(new JSONObject());
    }

    public JSONObject buildUploadJson() throws JSONException {
        // The upload body is buildJson alone. The base columns appear only in buildOriginJson.
        return buildJson();
    }
}
