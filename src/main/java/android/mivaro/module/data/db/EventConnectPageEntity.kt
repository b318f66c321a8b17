/*
 * Defines one row of the Room table event_page_connect, which holds device and app context fields
 * together with outcome fields of a connect event. Several of those outcome fields are stored
 * under generic column names.
 */
package android.mivaro.module.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Several properties map to generic columns (int1 to int5, str1 to str3, and others renamed), so
 * raw queries must use the column names, not the property names. The time default is whole
 * seconds, taken when the object is built rather than when it is inserted. Leaving the id at 0
 * lets Room generate a new key on insert.
 */
@Entity(tableName = "event_page_connect")
data class EventConnectPageEntity(
    val modelCode: Int,
    val eventCode: Int,
    val pageId: Int,
    @ColumnInfo(name = "eventId") val eventIdValue: String,
    @ColumnInfo(name = "stepId") val stepIdValue: Int,
    val uid: String,
    val lang: String,
    @ColumnInfo(name = "appVer") val appVerValue: String,
    val region: String,
    @ColumnInfo(name = "did") val didValue: String,
    val model: String,
    @ColumnInfo(name = "scType") val scTypeAlias: Int = 0,
    @ColumnInfo(name = "int1") val enterOrigin: Int = 0,
    @ColumnInfo(name = "int2") val resultCode: Int,
    @ColumnInfo(name = "int3") val manualConnect: Int,
    @ColumnInfo(name = "int4") val lastStepId: Int,
    @ColumnInfo(name = "int5") val consumeTime: Int,
    @ColumnInfo(name = "str1") val reasonValue: String = "",
    @ColumnInfo(name = "str2") val descText: String = "",
    @ColumnInfo(name = "str3") val remark: String = "",
    @ColumnInfo(name = "rawStr") val rawStr: String = "",
    @ColumnInfo(name = "status") val statusValue: Int = 0,
    val remark1: Int = 0,
    @ColumnInfo(name = "remark2") val remark2Value: String = "",
    val time: Long = System.currentTimeMillis() / 1000,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var recordIdValue: Long = 0L
)
