package android.mivaro.module.data.db

import kotlinx.coroutines.flow.Flow

/** Pairing-step events (table event_page_connect); EventPageConnectDaoImpl holds the SQL. */
interface EventPageConnectDao {
    fun observeConnectEvents(uid: String): Flow<List<EventConnectPageEntity>>
    /**
     * This still emits a List, and an empty one means no matching row.
     */
    fun observeFirstConnectEvent(uid: String): Flow<List<EventConnectPageEntity>>
    /**
     * Not suspending, so it blocks the caller. The database allows this on the main thread.
     */
    fun getConnectEvents(uid: String): List<EventConnectPageEntity>
    fun observeConnectEventsByUid(uid: String): Flow<List<EventConnectPageEntity>>
    fun observeConnectsByStep(uid: String, stepId: Int, eventId: String): Flow<List<EventConnectPageEntity>>
    suspend fun insertConnect(connect: EventConnectPageEntity)
    suspend fun insertConnects(connects: List<EventConnectPageEntity>)
    suspend fun insertOrReplaceConnect(connect: EventConnectPageEntity)
    suspend fun updateConnect(connect: EventConnectPageEntity): Int
    suspend fun updateConnectStatusById(id: Long, status: Int): Int
    suspend fun updateConnectStatusByIds(ids: List<Long>, status: Int): Int
    suspend fun deleteConnectById(id: Long): Int
    suspend fun deleteConnectsByIds(ids: List<Long>): Int
    suspend fun deleteConnectsByRegion(region: String): Int
    suspend fun deleteConnectsByUid(uid: String): Int
    suspend fun deleteConnectsByStatus(status: Int): Int
    suspend fun deleteAllConnects(): Int
}
