package android.mivaro.module.data.db

import android.mivaro.module.LocalApplication
import android.mivaro.module.util.LogUtil
import kotlinx.coroutines.flow.Flow

/**
 * @description :配网埋点
 */
class EventConnectPageRepository {
    /**
     * The database is opened on first use rather than at construction, so creating this repository
     * does no disk work.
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
        @EventPageConnectStep act: Int, uid: String, appVersion: String, lang: String, enterOrigin: String,
        eventId: String, pageId: String, time: Int = 0, stepId: Int = 0, scType: Int, region: Int,
        result: String = "", modeCode: String = ""
    ) {
        // Error records reuse act as errorStep and carry no model or device id (model is empty,
        // did is 0). modeCode is stored in remark2.
        val connect = EventConnectPageEntity(
            8, 2, 0,
            act = act, stepId = stepId, errorStep = act,
            uid = uid, appVersion = appVersion, lang = lang, enterOrigin = enterOrigin,
            eventId = eventId, pageId = pageId, model = "", time = time, scType = scType,
            region = region, did = 0, result = result,
            eventCode = "", remark1 = "", remark2 = modeCode,
            manualConnect = 0, flag = 0, remark3 = ""
        )
        LogUtil.log("--------- insertStepErrorEntity --------- $connect")
        // Any failure in the insert, including errors as well as exceptions, is swallowed. A
        // failed tracking write never reaches the caller, and the record is silently lost.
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
        enterOrigin: String, eventId: String, pageId: String, time: Int = 0, stepId: Int = 0,
        errorStep: Int, scType: Int, region: Int, did: Int, result: String = ""
    ) {
        // This overload fills every newer field (eventCode, remark1, remark2, manualConnect, flag,
        // remark3) with empty or zero values. Callers that need those fields must use the longer
        // overload.
        val connect = EventConnectPageEntity(
            8, 1, 0,
            act = act, stepId = stepId, errorStep = errorStep,
            uid = uid, appVersion = appVersion, lang = lang, enterOrigin = enterOrigin,
            eventId = eventId, pageId = pageId, model = model, time = time, scType = scType,
            region = region, did = did, result = result,
            eventCode = "", remark1 = "", remark2 = "",
            manualConnect = 0, flag = 0, remark3 = ""
        )
        // Failures are swallowed as in the error insert. This overload also writes no log line
        // before inserting.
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
        enterOrigin: String, eventId: String, pageId: String, time: Int = 0, stepId: Int = 0,
        errorStep: Int, scType: Int, region: Int, did: Int, result: String = "",
        eventCode: String = "", remark1: String = "", remark2: String = "",
        manualConnect: Int = 0, flag: Int = 0, remark3: String = ""
        ) {
        // This builds the same record as the shorter overload but passes the newer fields through
        // from the caller. With all of them left at their defaults, the result matches the shorter
        // overload.
        val connect = EventConnectPageEntity(
            8, 1, 0,
            act = act, stepId = stepId, errorStep = errorStep,
            uid = uid, appVersion = appVersion, lang = lang, enterOrigin = enterOrigin,
            eventId = eventId, pageId = pageId, model = model, time = time, scType = scType,
            region = region, did = did, result = result,
            eventCode = eventCode,
            remark1 = remark1,
            remark2 = remark2,
            manualConnect = manualConnect,
            flag = flag,
            remark3 = remark3,
        )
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
    fun observeEvents(uid: String,  did: Int, eventId: String): Flow<List<EventConnectPageEntity>> {
        // The returned Flow is filtered by user, device id and event id together. A record written
        // with did 0 is matched only when 0 is passed here.
        return dao.observeConnectsByStep(uid, did, eventId)
    }

    // 按 id 删除指定事件
    suspend fun deleteConnectById(id: Long): Int =
        dao.deleteConnectById(id)

    // 按 id 批量更新状态
    suspend fun updateConnectStatusByIds(ids: List<Long>, newStatus: Int): Int =
        dao.updateConnectStatusByIds(ids, newStatus)
}
