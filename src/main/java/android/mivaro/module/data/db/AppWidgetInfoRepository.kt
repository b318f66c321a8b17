/*
 * Passes each call straight to the appwidget_info DAO with the same arguments. The DAO is fetched
 * from the database only on first use, so building a repository does not touch the database. Only
 * the two inserts turn failures into a Boolean. Every other method lets DAO exceptions reach the
 * caller and returns the DAO's row, list or count unchanged.
 */
package android.mivaro.module.data.db

import android.mivaro.module.LocalApplication

class AppWidgetInfoRepository {

    /**
     * by lazy uses the default synchronized mode, so concurrent first calls share one DAO
     * instance.
     */
    private val daoLazy by lazy {
        AppDatabase.getInstance(LocalApplication.getInstance()).appWidgetInfoDao()
    }

    suspend fun getAllEntities(): List<AppWidgetInfo>{
        return daoLazy.findAllOrderByUpdateTime()
    }

    suspend fun findEntityByWidgetId(uid: String, widgetId: Int, domain: String): AppWidgetInfo?{
        return daoLazy.findOneByWidgetIdUidDomain(uid, widgetId, domain)
    }

    /**
     * This is not a suspend function, so the query blocks the calling thread until it finishes.
     */
    fun findEntity(uid: String, widgetId: Int, domain: String): AppWidgetInfo?{
        return daoLazy.findByWidgetIdUidDomain(uid, widgetId, domain)
    }

    suspend fun getEntitiesByDidUidDomain(did: String, uid: String, domain: String): List<AppWidgetInfo>{
        return daoLazy.findByDidUidDomain(did, uid, domain)
    }

    suspend fun getEntitiesByUidDomain(uid: String, domain: String): List<AppWidgetInfo>{
        return daoLazy.findByUidDomain(uid, domain)
    }

    suspend fun getEntitiesByIds(uid: String, ids: List<Int>, domain: String): List<AppWidgetInfo>{
        return daoLazy.findByWidgetIdsUidDomain(uid, ids, domain)
    }

    suspend fun getEntitiesByTypeUidDomain(uid: String, type: Int, domain: String): List<AppWidgetInfo>{
        return daoLazy.findByTypeUidDomain(uid, type, domain)
    }

    suspend fun findEntityByType(did: String, uid: String, type: Int, domain: String): AppWidgetInfo?{
        return daoLazy.findByDidUidTypeDomain(did, uid, type, domain)
    }


    suspend fun countAll(): Int{
        return daoLazy.countAll()
    }

    /**
     * runCatching turns any throwable, cancellation included, into false. true means the row was
     * written or replaced.
     */
    suspend fun insertEntity(info: AppWidgetInfo): Boolean{
        return runCatching {
            daoLazy.insert(info)
        }.isSuccess
    }

    suspend fun insertEntity(list: List<AppWidgetInfo>): Boolean{
        return runCatching {
            daoLazy.insertAll(list)
        }.isSuccess
    }

    /**
     * Returns the changed-row count, so 0 means no stored row had the entity's key.
     */
    suspend fun updateEntity(info: AppWidgetInfo): Int{
        return daoLazy.update(info)
    }

    suspend fun updateEntities(list: List<AppWidgetInfo>): Int{
        return daoLazy.updateAll(list)
    }

    suspend fun deleteByIds(ids: List<Int>): Int{
        return daoLazy.deleteByIds(ids)
    }

    suspend fun deleteByUid(uid: String): Int {
        return daoLazy.deleteByUid(uid)
    }

    /**
     * Despite the name, id is a widget id here. It removes matching rows across all uid and domain
     * values, whereas deleteByIds matches the row id.
     */
    suspend fun deleteById(id: Int): Int {
        return daoLazy.deleteByWidgetId(id)
    }

    suspend fun deleteByWidgetIdUidDomain(uid: String, id: Int, domain: String): Int{
        return daoLazy.deleteByWidgetIdUidDomain(uid, id, domain)
    }

    suspend fun deleteByIdsUidDomain(uid: String, ids: List<Int>, domain: String): Int {
        return daoLazy.deleteByUidDomainWidgetIds(uid, ids, domain)
    }

    suspend fun getWidgetType(widgetId: Int): Int {
        return daoLazy.getTypeByWidgetId(widgetId)
    }

}
