/*
 * Records pairing-flow tracking events as EventConnectPageEntity rows through the Room-style
 * EventPageConnectDao, and exposes that DAO's queries, Flows, status updates and deletes. The
 * three insert methods build an entity from the caller's fields and pass it to insertConnect
 * inside a try block. The error variant passes 2 as the entity's second positional argument, while
 * both step variants pass 1. The remaining methods hand their arguments straight to the DAO and
 * return its result or Flow.
 */
package android.mivaro.module.data.db

import android.mivaro.module.LocalApplication
import android.mivaro.module.util.LogUtil
import kotlinx.coroutines.flow.Flow

/**
 * @description :配网埋点
 */
class EventConnectPageRepository {
    /**
     * The DAO is resolved lazily on first use, so creating the repository does not open the
     * database; after that, every call reuses the same DAO instance.
     */
    private val dao: EventPageConnectDao by lazy { AppDatabase.getInstance(LocalApplication.getInstance()).eventPageConnectDao() }

    /**
     * 插入配网errorEvent的点位
     * @param act 事件id
     * @param uid 当前登录的uid
     * @param appVersion app版本号
     * @param lang app语言
     * @param scType 扫的码类型
     * @param region 所在国家或者地区
     * @param result 配网结果
     * @param time 相差时长(时间戳差) ms
     */
    suspend fun insertStepErrorEntity(
        @EventPageConnectStep act: Int, uid: String, appVersion: String, lang: String, enterOrigin: Int,
        eventId: String, pageId: Int, time: Int = 0, stepId: Int = 0, scType: Int, region: String,
        result: Int = 0, modeCode: String = ""
    ) {
        // For an error event, lastStepId is the same act value, model is empty and did is fixed at
        // "0". The mode code goes into remark2Value, and remark1 and manualConnect are fixed at 0.
        val connect = EventConnectPageEntity(
            8, 2,
            stepIdValue = act, lastStepId = act,
            uid = uid, appVerValue = appVersion, lang = lang, enterOrigin = enterOrigin,
            eventIdValue = eventId, pageId = pageId, model = "", consumeTime = time, scTypeAlias = scType,
            region = region, didValue = "0", resultCode = result,
            remark1 = 0, remark2Value = modeCode,
            manualConnect = 0, remark = ""
        )
        // The entity is logged before the insert, so the log line appears even if the insert then
        // throws.
        LogUtil.log("--------- insertStepErrorEntity --------- $connect")
        // Any Throwable raised by the insert is caught and dropped, so the caller gets no result
        // or error back.
        try {
            dao.insertConnect(connect)
        } catch (e: Throwable) {
        }
    }


    /**
     * 插入配网埋点
     * @param model 设备型号
     * @param act 步骤id
     * @param uid 当前登录的uid
     * @param appVersion app版本号
     * @param lang app语言
     * @param scType 扫的码类型
     * @param region 所在国家或者地区
     * @param did 设备id
     * @param result 配网结果
     * @param time 配网耗时(时间戳差) ms
     */
    suspend fun insertStepEntity(
        model: String, @EventPageConnectStep act: Int, uid: String, appVersion: String, lang: String,
        enterOrigin: Int, eventId: String, pageId: Int, time: Int = 0, stepId: Int = 0,
        errorStep: Int, scType: Int, region: String, did: String, result: Int = 0
    ) {
        // This overload sets lastStepId from errorStep instead of act. The remark fields and
        // manualConnect are fixed at 0 or empty, and unlike the other two inserts it writes no log
        // line.
        val connect = EventConnectPageEntity(
            8, 1,
            stepIdValue = act, lastStepId = errorStep,
            uid = uid, appVerValue = appVersion, lang = lang, enterOrigin = enterOrigin,
            eventIdValue = eventId, pageId = pageId, model = model, consumeTime = time, scTypeAlias = scType,
            region = region, didValue = did, resultCode = result,
            remark1 = 0, remark2Value = "",
            manualConnect = 0, remark = ""
        )
        try {
            dao.insertConnect(connect)
        } catch (e: Throwable) {
        }
    }

    /**
     * 新增字段 eventCode remark1 remark2 manualConnect flag remark3
     */
    suspend fun insertStepEntity(
        model: String, @EventPageConnectStep act: Int, uid: String, appVersion: String, lang: String,
        enterOrigin: Int, eventId: String, pageId: Int, time: Int = 0, stepId: Int = 0,
        errorStep: Int, scType: Int, region: String, did: String, result: Int = 0,
        eventCode: String = "", remark1: Int = 0, remark2: String = "",
        manualConnect: Int = 0, flag: Int = 0, remark3: String = ""
        ) {
        // The caller's remark1, remark2 and manualConnect are stored here, and remark3 goes into
        // the entity's remark field.
        val connect = EventConnectPageEntity(
            8, 1,
            stepIdValue = act, lastStepId = errorStep,
            uid = uid, appVerValue = appVersion, lang = lang, enterOrigin = enterOrigin,
            eventIdValue = eventId, pageId = pageId, model = model, consumeTime = time, scTypeAlias = scType,
            region = region, didValue = did, resultCode = result,
            remark1 = remark1,
            remark2Value = remark2,
            manualConnect = manualConnect,
            remark = remark3,
        )
        // The entity's string form is logged before the insert is tried.
        LogUtil.log("--------- insertStepEntity --------- $connect")
        try {
            dao.insertConnect(connect)
        } catch (e: Throwable) {
        }
    }

    // 查询
    fun getStepsByUid(uid: String): List<EventConnectPageEntity> =
        dao.getConnectEvents(uid)

    // 更新状态
    suspend fun updateConnectStatusById(id: Long, newStatus: Int): Int =
        dao.updateConnectStatusById(id, newStatus)

    // 实时监听当前用户事件
    fun observeSteps(uid: String): Flow<List<EventConnectPageEntity>> =
        dao.observeConnectEvents(uid)

    // 按地区删除事件
    suspend fun deleteConnectsByRegion(region: String): Int =
        dao.deleteConnectsByRegion(region)

    // 按id批量删除事件
    suspend fun deleteConnectsByIds(ids: List<Long>): Int =
        dao.deleteConnectsByIds(ids)

    // 删除所有事件
    suspend fun deleteAllConnects(): Int =
        dao.deleteAllConnects()

    // 按状态删除
    suspend fun deleteConnectsByStatus(@EventPageActionName status: Int): Int =
        dao.deleteConnectsByStatus(status)

    //实时监听步骤的事件
    fun observeEvents(uid: String,  stepId: Int, eventId: String): Flow<List<EventConnectPageEntity>> {
        // The returned Flow is filtered by user, step id and event id together, pending rows only.
        return dao.observeConnectsByStep(uid, stepId, eventId)
    }

    // 按 id 删除指定事件
    suspend fun deleteConnectById(id: Long): Int =
        dao.deleteConnectById(id)

    // 按 id 批量更新状态
    suspend fun updateConnectStatusByIds(ids: List<Long>, newStatus: Int): Int =
        dao.updateConnectStatusByIds(ids, newStatus)
}
