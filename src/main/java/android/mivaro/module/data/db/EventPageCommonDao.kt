package android.mivaro.module.data.db

import kotlinx.coroutines.flow.Flow

/** Page events (table event_page_common); EventPageCommonDaoImpl holds the SQL. */
interface EventPageCommonDao {
    suspend fun insertEvents(events: List<EventPageCommon>)
    suspend fun insertEvent(event: EventPageCommon)
    suspend fun insertOrReplaceEvent(event: EventPageCommon): Long
    suspend fun updateEvent(event: EventPageCommon): Int
    suspend fun updateStatusById(id: Long, status: Int): Int
    suspend fun updateStatusByIds(ids: List<Long>, status: Int): Int
    suspend fun deleteById(id: Long): Int
    suspend fun deleteByIds(ids: List<Long>): Int
    /**
     * Deletes every row whose modelCode differs from the given one, so only that module's rows
     * remain.
     */
    suspend fun deleteByModelCodeNot(modelCode: Int)
    suspend fun deleteAll()
    fun observeEventsByStatus(uid: String, status: Int): Flow<List<EventPageCommon>>
    fun observeEventsByStatusWithLimit(uid: String, status: Int, limit: Int): Flow<List<EventPageCommon>>
    /**
     * The count can arrive as null, so collectors must handle that.
     */
    fun observeEventCount(): Flow<Int?>
    /**
     * The get and count methods and deleteByStatus do not suspend and block the calling thread.
     * The database allows this even on the main thread.
     */
    fun getEventsByStatus(uid: String, status: Int): List<EventPageCommon>
    fun getEventsByStatusWithLimit(uid: String, status: Int, limit: Int, offset: Int): List<EventPageCommon>
    fun countEventsByStatus(uid: String, status: Int): Int
    fun deleteByStatus(status: Int): Int
    fun observeEventsWithLimit(uid: String, modelCode: Int, eventCode: Int, limit: Int, offset: Int): Flow<List<EventPageCommon>>
    fun observeEventsByModel(uid: String, modelCode: Int, eventCode: Int, model: String, limit: Int, offset: Int): Flow<List<EventPageCommon>>
    fun observeEventsByStatusAndEvent(uid: String, modelCode: Int, eventCode: Int, status: Int): Flow<List<EventPageCommon>>
    fun observeEventsByModelAndEvent(uid: String, modelCode: Int, eventCode: Int): Flow<List<EventPageCommon>>
    /**
     * Can emit null, so collectors must handle a missing page row.
     */
    fun observeEventPage(uid: String, modelCode: Int, eventCode: Int, pageId: Int): Flow<EventPageCommon?>
    fun observeEventsByStatusAndPage(pageId: Int, status: Int): Flow<List<EventPageCommon>>
    fun observeEventsByPageWithLimit(uid: String, pageId: Int, status: Int, limit: Int): Flow<List<EventPageCommon>>
    fun observeEventsByUid(uid: String): Flow<List<EventPageCommon>>
}
