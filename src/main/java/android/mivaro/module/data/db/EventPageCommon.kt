package android.mivaro.module.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The time default is Unix seconds (milliseconds divided by 1000), taken when the object is built
 * rather than when it is inserted; an id of 0 lets Room assign a new key on insert.
 */
@Entity(tableName = "event_page_common")
data class EventPageCommon(
    val modelCode: Int,
    val eventCode: Int,
    var time: Long = System.currentTimeMillis() / 1000,
    var offset: Int,
    val pageId: Int,
    val pluginVer: Int,
    val did: String? = "",
    val model: String? = "",
    val uid: String? = "",
    val lang: String? = "",
    val appVer: Long,
    val region: String? = "",//地区
    val int1: Int = 0,
    val int2: Int, val int3: Int, val int4: Int, val int5: Int,
    val str1: String? = "",
    val str2: String? = "",
    val str3: String? = "",
    val rawStr : String? = "",
    val status: Int = 0,
    val remark1: Int = 0,
    val remark2: String = "",
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") var id: Long = 0
) {
    override fun toString(): String {
        // Prints every constructor field in declaration order under the label EventCommonEntity,
        // so log searches must use that label rather than the class name.
        return "EventCommonEntity(modelCode=$modelCode, eventCode=$eventCode, time=$time, offset=$offset, pageId=$pageId, pluginVer=$pluginVer, did=$did, model=$model, uid=$uid, lang=$lang, appVer=$appVer, region=$region, int1=$int1, int2=$int2, int3=$int3, int4=$int4, int5=$int5, str1=$str1, str2=$str2, str3=$str3, rawStr=$rawStr, status=$status, remark1=$remark1, remark2=$remark2, id=$id)"
    }


}
