/*
 * Declares the Room queries on the appwidget_info table, each filtered by some mix of did, uid,
 * domain, type and widget_id. Room generates the implementation, and AppWidgetInfoRepository
 * forwards to it one to one. Reads return lists, nullable single rows or counts. Inserts replace
 * on conflict, while updates and deletes return how many rows they touched. Room binds parameters
 * by name, so their order in a signature need not match the SQL.
 */
package android.mivaro.module.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AppWidgetInfoDao {

    @Query("select * from appwidget_info where uid = :uid")
    suspend fun findByUid(uid: String): List<AppWidgetInfo>

    @Query("select * from appwidget_info where did = :did and uid = :uid")
    suspend fun findByDidUid(did: String, uid: String): List<AppWidgetInfo>

    @Query("select * from appwidget_info where did = :did and uid = :uid and domain = :domain")
    suspend fun findByDidUidDomain(did: String, uid: String, domain: String): List<AppWidgetInfo>

    /**
     * Returns null when no row matches; if several rows match, only the first one the query yields
     * is returned.
     */
    @Query("select * from appwidget_info where widget_id = :widgetId and uid = :uid")
    suspend fun findOneByWidgetIdUid(uid: String, widgetId: Int): AppWidgetInfo?

    @Query("select * from appwidget_info where widget_id = :appWidgetId and uid = :uid and domain = :domain")
    suspend fun findOneByWidgetIdUidDomain(uid: String, appWidgetId: Int, domain: String): AppWidgetInfo?

    @Query("select * from appwidget_info where widget_id = :appWidgetId and uid = :uid and domain = :domain")
    fun findByWidgetIdUidDomain(uid: String, appWidgetId: Int, domain: String): AppWidgetInfo?

    @Query("select * from appwidget_info where widget_id in (:widgetIds) and uid = :uid and domain = :domain")
    suspend fun findByWidgetIdsUidDomain(uid: String, widgetIds: List<Int>, domain: String): List<AppWidgetInfo>

    @Query("select * from appwidget_info where uid = :uid and domain = :domain")
    suspend fun findByUidDomain(uid: String, domain: String): List<AppWidgetInfo>

    @Query("select * from appwidget_info where type = :appWidgetType and uid = :uid and domain = :domain")
    suspend fun findByTypeUidDomain(uid: String, appWidgetType: Int, domain: String): List<AppWidgetInfo>

    @Query("select * from appwidget_info where did = :did and uid = :uid and type = :appWidgetType and domain = :domain")
    suspend fun findByDidUidTypeDomain(did: String, uid: String, appWidgetType: Int, domain: String): AppWidgetInfo?

    @Query("select type from appwidget_info where widget_id = :appWidgetId")
    suspend fun getTypeByWidgetId(appWidgetId: Int): Int

    /**
     * Sorts ascending by updateTime, the SQL default, so the least recently updated rows come
     * first.
     */
    @Query("select * from appwidget_info order by updateTime")
    suspend fun findAllOrderByUpdateTime(): List<AppWidgetInfo>

    /**
     * count(id) counts the matching rows whose id is not null, so the result is 0 when nothing is
     * in the did/uid/domain scope.
     */
    @Query("select count(id) from appwidget_info where did = :did and uid = :uid and domain = :domain")
    suspend fun countByDidUidDomain(did: String, uid: String, domain: String): Int

    @Query("select count(id) from appwidget_info where did = :did and uid = :uid")
    suspend fun countByDidUid(did: String, uid: String): Int

    @Query("select count(id) from appwidget_info")
    suspend fun countAll(): Int

    /**
     * With REPLACE, a row that clashes on a primary or unique key is deleted and the new row takes
     * its place, so inserting the same key again overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: AppWidgetInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<AppWidgetInfo>)

    /**
     * Room matches rows by the entity's primary key and returns the number changed, which is 0
     * when no stored row has that key.
     */
    @Update(onConflict = OnConflictStrategy.NONE)
    suspend fun update(info: AppWidgetInfo): Int

    @Update(onConflict = OnConflictStrategy.NONE)
    suspend fun updateAll(list: List<AppWidgetInfo>): Int

    /**
     * Matches the row id column, not widget_id. An empty list matches nothing and returns 0.
     */
    @Query("delete from appwidget_info where id in (:ids)")
    suspend fun deleteByIds(ids: List<Int>): Int

    @Query("delete from appwidget_info where uid =:uid")
    suspend fun deleteByUid(uid: String): Int

    /**
     * Filters on widget_id alone, so it removes rows with that widget id under every uid and
     * domain.
     */
    @Query("delete from appwidget_info where widget_id= :widgetId")
    suspend fun deleteByWidgetId(widgetId: Int): Int

    @Query("delete from appwidget_info where uid =:uid and domain = :domain and widget_id in (:widgetIds)")
    suspend fun deleteByUidDomainWidgetIds(uid: String,widgetIds:List<Int>,domain:String): Int

    @Query("delete from appwidget_info where widget_id= :widgetId and uid =:uid and domain = :domain")
    suspend fun deleteByWidgetIdUidDomain(uid: String, widgetId: Int, domain: String): Int

}
