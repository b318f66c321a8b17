package android.mivaro.module.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A home-screen widget placed for a user's device: its widget id, type and the server domain. */
@Entity(tableName = "appwidget_info")
data class AppWidgetInfo(
    @ColumnInfo(name = "widget_id") val widgetId: Int,
    val uid: String,
    val did: String,
    val domain: String,
    val type: Int,
    var updateTime: Long = System.currentTimeMillis(),
    @PrimaryKey(autoGenerate = true) var id: Int = 0
)
