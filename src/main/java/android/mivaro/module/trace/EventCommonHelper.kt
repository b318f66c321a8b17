package android.mivaro.module.trace

import android.mivaro.module.BuildConfig
import android.mivaro.module.LocalApplication
import android.mivaro.module.data.db.AppDatabase
import android.mivaro.module.data.db.EventPageCommon
import android.mivaro.module.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Analytics: records one common event (module, event and two values) as a pending page-event row. */
object EventCommonHelper {
    /**
     * SupervisorJob: one failed insert does not cancel the scope or later inserts.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun recordMinimalEvent(modelCode: Int, eventCode: Int, int1: Int, int2: Int) {
        LogUtil.d("EventCommon", "event $modelCode/$eventCode int1=$int1 int2=$int2")
        val event = EventPageCommon(
            modelCode, eventCode, offset = 0, pageId = 0, pluginVer = 0, appVer = BuildConfig.VERSION_CODE.toLong(),
            int1 = int1, int2 = int2, int3 = 0, int4 = 0, int5 = 0
        )
        // A failed tracking write is dropped, as the repositories do; it never reaches the caller.
        scope.launch {
            // The getInstance lookup is inside runCatching as well, so a failure to build the
            // database is dropped too.
            runCatching { AppDatabase.getInstance(LocalApplication.getInstance()).eventPageCommonDao().insertEvent(event) }
        }
    }
}
