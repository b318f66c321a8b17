/*
 * Room entity for table plugin_config, keyed by plugin name, so each name has at most one row
 * holding its version, file path, length and MD5 string.
 */
package android.mivaro.module.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "plugin_config")
data class PluginConfig(
    @PrimaryKey
    @ColumnInfo(name = "name", index = true)
    val pluginName: String,
    @ColumnInfo(name = "version")
    val version: Int,
    @ColumnInfo(name = "path")
    val pluginPath: String,
    @ColumnInfo(name = "length")
    val length: Long,
    @ColumnInfo(name = "md5")
    val pluginMd5: String
){
    /**
     * Log text uses labels that differ from the class and property names, such as
     * PluginConfigEntity and pluginVersion.
     */
    override fun toString(): String {
        return "PluginConfigEntity(pluginName=$pluginName, pluginVersion=$version, pluginPath=$pluginPath, pluginLength=$length, pluginMd5=$pluginMd5)"
    }
}
