/*
 * Room access to plugin_config, where every query selects rows by name; findByName, insert and
 * deleteByName each come as a blocking call plus a suspend twin with the same SQL.
 */
package android.mivaro.module.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PluginConfigDao {

    @Query("select * from plugin_config where name = :pluginName")
    fun findByName(pluginName: String): PluginConfig?

    @Query("select * from plugin_config where name = :pluginName")
    suspend fun findByNameSuspend(pluginName: String): PluginConfig?

    @Query("select version from plugin_config where name = :pluginName")
    fun findVersionByName(pluginName: String): Int

    /**
     * REPLACE deletes a row that clashes on a key and writes the new one, so insert also updates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: PluginConfig): Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(config: PluginConfig)

    @Query("delete from plugin_config where name = :pluginName")
    fun deleteByName(pluginName: String): Int

    @Query("delete from plugin_config where name = :pluginName")
    suspend fun deleteByNameSuspend(pluginName: String): Int
}
