/*
 * Keeps one shared Room database for event-page, plugin and widget data and hands out its DAOs.
 * Callers get the database from getInstance, which builds it once; the two event DAOs are created
 * lazily on first use and reused for that instance.
 */
package android.mivaro.module.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        EventConnectPageEntity::class,
        EventPageCommon::class,
        PluginInfo::class,
        PluginConfig::class,
        AppWidgetInfo::class
    ],
    version = 9, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    // The two event DAOs are the hand-written implementations; Room generates the other three.
    private val connectDao by lazy { EventPageConnectDaoImpl(this) }
    private val commonDao by lazy { EventPageCommonDaoImpl(this) }
    fun eventPageConnectDao(): EventPageConnectDao = connectDao
    fun eventPageCommonDao(): EventPageCommonDao = commonDao
    abstract fun pluginInfoDao(): PluginInfoDao
    abstract fun pluginConfigDao(): PluginConfigDao
    abstract fun appWidgetInfoDao(): AppWidgetInfoDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null
        fun getInstance(context: Context): AppDatabase {
            // Double-checked locking: the second null check inside the lock stops two threads that
            // both saw null from building two databases, and @Volatile lets other threads see the
            // stored instance.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // Any version mismatch with no migration drops and recreates every table, losing
            // stored rows; queries are also allowed on the main thread.
            return Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }

        const val DATABASE_NAME = "mivaro-events.db"
    }
}
