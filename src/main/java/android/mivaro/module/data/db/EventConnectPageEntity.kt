package android.mivaro.module.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for table "event_page_connect". Several fields map to generic columns int1–int5 and
 * str1–str3, so the column name, not the property name, is what queries must use. id defaults to 0
 * so Room assigns it on insert, and time holds epoch seconds taken at construction.
 */
@Entity(tableName = "event_page_connect")
data class EventConnectPageEntity(
    val modelCode: Int,
    val eventCode: Int,
    val pageId: Int,
    val eventId: String,
    val stepId: Int,
    val uid: String,
    val lang: String,
    val appVer: String,
    val region: String,
    val did: String,
    val model: String,
    val scType: Int = 0,
    @ColumnInfo(name = "int1") val enterOrigin: Int = 0,
    @ColumnInfo(name = "int2") val result: Int,
    @ColumnInfo(name = "int3") val manualConnect: Int,
    @ColumnInfo(name = "int4") val lastStepId: Int,
    @ColumnInfo(name = "int5") val consumeTime: Int,
    @ColumnInfo(name = "str1") val reason: String = "",
    @ColumnInfo(name = "str2") val desc: String = "",
    @ColumnInfo(name = "str3") val remark: String = "",
    @ColumnInfo(name = "rawStr") val rawStr: String = "",
    val status: Int = 0,
    val remark1: Int = 0,
    val remark2: String = "",
    val time: Long = System.currentTimeMillis() / 1000,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Long = 0L
)
