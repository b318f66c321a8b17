package android.mivaro.module.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A plugin version and its state (PluginState); a plugin has one row per version it went through. */
@Entity(tableName = "plugin_info")
data class PluginInfo(
    @ColumnInfo(name = "name") val pluginName: String,
    val version: Int,
    val status: Int,
    @PrimaryKey(autoGenerate = true) var id: Long = 0
)
