package android.mivaro.module.data.db

import android.mivaro.module.trace.EventCommonHelper
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The four stores through their repositories, on an in-memory database that AppDatabase.getInstance hands out. */
@RunWith(RobolectricTestRunner::class)
class LocalDataTest {
    private lateinit var db: AppDatabase

    @Before
    fun openDatabase() {
        // Main-thread queries are allowed because the test calls DAOs directly on its own thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        // The static instance field is set so every repository calling AppDatabase.getInstance
        // uses this database.
        instanceField().set(null, db)
    }

    @After
    fun closeDatabase() {
        // Cleared before closing, so no later code gets a closed database.
        instanceField().set(null, null)
        db.close()
    }

    private fun instanceField() = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }

    /** Emissions of [flow] collected in the background, so a test can see the list change after a write. */
    private fun <T> runWithEmissions(flow: Flow<T>, block: suspend (Channel<T>) -> Unit) = runBlocking {
        // Unlimited capacity keeps the collector from suspending, so no emission is lost while the
        // block is busy.
        val seen = Channel<T>(Channel.UNLIMITED)
        // Collects on IO so the runBlocking thread stays free for the block. The cancel in finally
        // ends collection even when an assertion fails, otherwise runBlocking would wait forever.
        val job = launch(Dispatchers.IO) { flow.collect { seen.send(it) } }
        try {
            // A missing emission becomes a timeout failure instead of a hang.
            withTimeout(10_000) { block(seen) }
        } finally {
            job.cancel()
        }
    }

    @Test
    fun pairingStepsAreStoredObservedMarkedAndDeleted() {
        val repo = EventConnectPageRepository()
        runWithEmissions(repo.observeSteps("u1")) { steps ->
            assertEquals(0, steps.receive().size)
            repo.insertStepEntity("m1", 5, "u1", "1.0", "en", 2, "e1", 3, time = 900, errorStep = 4,
                scType = 1, region = "cn", did = "d1", result = 1)
            repo.insertStepErrorEntity(6, "u1", "1.0", "en", 2, "e1", 3, scType = 1, region = "eu", result = 7, modeCode = "mc")
            repo.insertStepEntity("m1", 5, "u2", "1.0", "en", 2, "e2", 3, errorStep = 0, scType = 1, region = "cn",
                did = "d1", remark1 = 9, remark3 = "r3")
            // Emissions may arrive one row at a time, so skip them until both u1 rows show. The u2
            // row is never in this list.
            while (steps.receive().size < 2) Unit

            // Sorted by eventCode: the step row has 1, the error row 2.
            val (step, error) = repo.getStepsByUid("u1").sortedBy { it.eventCode }
            // errorStep is stored as lastStepId and time as consumeTime.
            assertEquals(listOf(8, 1, 3, 5, 4, 900, "d1", 1), listOf(step.modelCode, step.eventCode, step.pageId,
                step.stepIdValue, step.lastStepId, step.consumeTime, step.didValue, step.resultCode))
            // The error row uses its step id for both step and last step. did defaults to "0",
            // modeCode lands in remark2Value, and result becomes resultCode.
            assertEquals(listOf(2, 6, 6, "0", "mc", 7), listOf(error.eventCode, error.stepIdValue, error.lastStepId,
                error.didValue, error.remark2Value, error.resultCode))
            val other = repo.getStepsByUid("u2").single()
            // remark3 is stored in remark.
            assertEquals(9 to "r3", other.remark1 to other.remark)

            // the step filter reads the step id, and only pending rows (status 0) are observed
            assertEquals(listOf(step.recordIdValue), repo.observeEvents("u1", 5, "e1").first().map { it.recordIdValue })
            // Status 1 removes the row from the pending list, which then shrinks to one.
            assertEquals(1, repo.updateConnectStatusById(step.recordIdValue, 1))
            while (steps.receive().size != 1) Unit
            assertEquals(0, repo.observeEvents("u1", 5, "e1").first().size)
            // The unknown id 999 is ignored, so only one row is updated.
            assertEquals(1, repo.updateConnectStatusByIds(listOf(error.recordIdValue, 999L), 1))
            // getStepsByUid also returns only pending rows, so it is empty once both are marked.
            assertEquals(emptyList<EventConnectPageEntity>(), repo.getStepsByUid("u1"))

            // Each delete returns its row count: the eu row by region, then the marked step by
            // status, then u2 by id.
            assertEquals(1, repo.deleteConnectsByRegion("eu"))
            assertEquals(1, repo.deleteConnectsByStatus(1))
            assertEquals(1, repo.deleteConnectById(other.recordIdValue))
            // A fresh row is inserted before each bulk delete, so each removes exactly one.
            repo.insertStepErrorEntity(6, "u1", "1.0", "en", 2, "e1", 3, scType = 1, region = "eu")
            assertEquals(1, repo.deleteConnectsByIds(repo.getStepsByUid("u1").map { it.recordIdValue }))
            repo.insertStepErrorEntity(6, "u1", "1.0", "en", 2, "e1", 3, scType = 1, region = "eu")
            assertEquals(1, repo.deleteAllConnects())
        }
    }

    @Test
    fun pageEventsFromTheAppAreStoredPagedCountedAndCleared() {
        val dao = db.eventPageCommonDao()
        runWithEmissions(dao.observeEventCount()) { count ->
            assertEquals(0, count.receive())
            // Goes through AppDatabase.getInstance. The arguments land in modelCode, eventCode,
            // int1 and int2, as the assertion below shows.
            EventCommonHelper.recordMinimalEvent(7, 6, 11, 1)
            while (count.receive() != 1) Unit
            val event = dao.getEventsByStatus("", 0).single()
            assertEquals(listOf(7, 6, 11, 1), listOf(event.modelCode, event.eventCode, event.int1, event.int2))

            // id = 0 lets Room generate new ids, giving four more rows with eventCodes 21 to 24.
            dao.insertEvents((1..4).map { event.copy(eventCode = 20 + it, id = 0) })
            assertEquals(listOf(6, 21), dao.observeEventsByStatusWithLimit("", 0, 2).first().map { it.eventCode })
            // The third and fourth pending rows.
            assertEquals(listOf(22, 23), dao.getEventsByStatusWithLimit("", 0, 2, 2).map { it.eventCode })
            assertEquals(1, dao.updateStatusById(event.id, 1))
            // One of the five rows is now status 1, leaving four pending.
            assertEquals(4, dao.countEventsByStatus("", 0))
            assertEquals(listOf(event.id), dao.observeEventsByStatus("", 1).first().map { it.id })
            assertEquals(1, dao.deleteByStatus(1))
            // Waits until the deletion is observed: five rows minus one.
            while (count.receive() != 4) Unit
            // Reuses an existing row's id, so the row is replaced rather than added, and its id is
            // returned.
            assertEquals(event.id + 1, dao.insertOrReplaceEvent(event.copy(eventCode = 21, str1 = "again", id = event.id + 1)))
            assertEquals("again", dao.observeEventPage("", 7, 21, 0).first()?.str1)
            dao.insertEvent(event.copy(modelCode = 9, id = 0))
            // Removes every row whose modelCode is not 9, leaving only the new one.
            dao.deleteByModelCodeNot(9)
            assertEquals(listOf(9), dao.getEventsByStatus("", 0).map { it.modelCode })
            dao.deleteAll()
            while (count.receive() != 0) Unit
        }
    }

    @Test
    fun pluginRegistryReadsWithoutDeleting() = runBlocking {
        val plugins = PluginRepository()
        plugins.savePlugin("scan", 3, "/p/scan.zip", 10L, "aa")
        plugins.savePluginAsync("share", 1, "/p/share.zip", 5L, "bb")
        assertEquals(3, plugins.getPluginVersion("scan"))
        assertEquals("aa", plugins.findPluginByName("scan")?.pluginMd5)
        // Saving a config under an existing name replaces version 3, so one entry is kept per
        // name.
        plugins.savePluginConfig(PluginConfig("scan", 4, "/p/scan4.zip", 11L, "cc"))
        assertEquals(4, plugins.getPluginVersion("scan"))
        assertEquals(1, plugins.deletePluginByName("share"))
        assertNull(plugins.findPluginByName("share"))

        val infos = PluginInfoRepository()
        // Marking scan in use twice still leaves one in-use scan row, the latest version.
        infos.updatePlugin(PluginInfo("scan", 3, PluginState.STATE_IN_USE))
        infos.updatePlugin(PluginInfo("scan", 4, PluginState.STATE_IN_USE))
        infos.updatePlugin(PluginInfo("share", 1, PluginState.STATE_IN_USE))
        // Inserted directly through the DAO so an idle row sits next to the in-use one.
        db.pluginInfoDao().insertSuspend(PluginInfo("scan", 2, PluginState.STATE_IDLE))
        val inUse = infos.queryPluginInUse("scan")!!
        assertEquals(4, inUse.version)
        assertEquals(1, infos.getPluginUsageCount("scan", PluginState.STATE_IN_USE))
        // scan and share are in use.
        assertEquals(2, infos.countPluginsByType(PluginState.STATE_IN_USE))
        assertEquals(2, infos.getVersionByName("scan", PluginState.STATE_IDLE))
        assertEquals(4, infos.getVersionById(inUse.id.toInt()))
        assertNotNull(infos.getPluginByName("share"))
        assertEquals(2, infos.findPlugin("scan", PluginState.STATE_IDLE)?.version)
    }

    @Test
    fun widgetRecordsAreKeptPerUserAndDomain() = runBlocking {
        val repo = AppWidgetInfoRepository()
        // The same widget id is stored in two domains below, so every lookup takes a domain.
        assertEquals(true, repo.insertEntity(AppWidgetInfo(7, "u1", "d1", "cn", 2, updateTime = 20)))
        assertEquals(true, repo.insertEntity(listOf(AppWidgetInfo(8, "u1", "d1", "cn", 3, updateTime = 10),
            AppWidgetInfo(7, "u1", "d1", "eu", 2, updateTime = 30))))
        // Returned in updateTime order (10, 20, 30), not insertion order.
        assertEquals(listOf(8, 7, 7), repo.getAllEntities().map { it.widgetId })
        val seven = repo.findEntity("u1", 7, "cn")!!
        assertEquals(seven, repo.findEntityByWidgetId("u1", 7, "cn"))
        assertEquals(2, repo.getEntitiesByIds("u1", listOf(7, 8), "cn").size)
        assertEquals(8, repo.findEntityByType("d1", "u1", 3, "cn")?.widgetId)
        assertEquals(1, repo.updateEntity(seven.copy(type = 5)))
        assertEquals(listOf(7), repo.getEntitiesByTypeUidDomain("u1", 5, "cn").map { it.widgetId })
        assertEquals(3, repo.getWidgetType(8))

        // Only widget 7's cn row goes. Its eu row stays.
        assertEquals(1, repo.deleteByWidgetIdUidDomain("u1", 7, "cn"))
        assertEquals(listOf("cn", "eu"), repo.getEntitiesByDidUidDomain("d1", "u1", "cn").map { it.domain } +
            repo.getEntitiesByUidDomain("u1", "eu").map { it.domain })
        assertEquals(1, repo.deleteByIds(repo.getEntitiesByUidDomain("u1", "eu").map { it.id }))
        // Only widget 8 remains.
        assertEquals(1, repo.countAll())
        assertEquals(1, repo.deleteByUid("u1"))
    }
}
