/*
 * Room access to plugin_info rows, reached by name with version, name with status, status alone or
 * id. Many operations pair a blocking call with a suspend twin running the same SQL, while
 * findByNameAndVersionLive returns LiveData that Room re-runs whenever the table changes. Status
 * is a plain Int column, so updateStatusById moves one row between states and deleteByStatus
 * clears every row in a state.
 */
package android.mivaro.module.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PluginInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: PluginInfo): Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(info: PluginInfo)

    /**
     * Room runs the list insert in one transaction, so a failure leaves none of the rows written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSuspend(infos: List<PluginInfo>)

    @Query("select * from plugin_info where name = :moduleName and version = :version")
    fun findByNameAndVersion(moduleName: String, version: Int): PluginInfo?

    @Query("select * from plugin_info where name = :moduleName and version = :version")
    suspend fun findByNameAndVersionSuspend(moduleName: String, version: Int): PluginInfo?

    @Query("select * from plugin_info where name = :moduleName and version = :version")
    fun findByNameAndVersionLive(moduleName: String, version: Int): LiveData<PluginInfo?>

    /**
     * A single-row return keeps only the first row SQLite yields when several share name and
     * status, and gives null when none match.
     */
    @Query("select * from plugin_info where name = :moduleName and status = :status")
    fun findByNameAndStatus(moduleName: String, status: Int): PluginInfo?

    @Query("select * from plugin_info where name = :moduleName and status = :status")
    suspend fun findByNameAndStatusSuspend(moduleName: String, status: Int): PluginInfo?

    @Query("select count(id) from plugin_info where name = :moduleName and status = :status")
    suspend fun countByNameAndStatusSuspend(moduleName: String, status: Int): Int

    @Query("select count(id) from plugin_info where status = :status")
    suspend fun countByStatusSuspend(status: Int): Int

    @Query("select version from plugin_info where name = :moduleName and status = :status")
    fun findVersionByNameAndStatus(moduleName: String, status: Int): Int

    @Query("select version from plugin_info where id = :id")
    fun findVersionById(id: Int): Int

    /**
     * Rows are matched by the entity's primary key; the returned count is 0 when no row has that
     * key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(info: PluginInfo): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSuspend(info: PluginInfo): Int

    @Query("update plugin_info set status=:status where id = :id")
    fun updateStatusById(id: Long, status: Int): Int

    @Query("update plugin_info set status=:status where id = :id")
    suspend fun updateStatusByIdSuspend(id: Long, status: Int): Int

    @Query("delete from plugin_info where name = :moduleName and status = :status")
    fun deleteByNameAndStatus(moduleName: String, status: Int): Int

    @Query("delete from plugin_info where name = :moduleName and status = :status")
    suspend fun deleteByNameAndStatusSuspend(moduleName: String, status: Int): Int

    @Query("delete from plugin_info where status = :status")
    fun deleteByStatus(status: Int): Int

    @Query("delete from plugin_info where status = :status")
    suspend fun deleteByStatusSuspend(status: Int): Int

    /**
     * Returns how many rows were removed, 0 when no row has the id.
     */
    @Query("delete from plugin_info where id =:id")
    suspend fun deleteByIdSuspend(id: Int): Int
}
