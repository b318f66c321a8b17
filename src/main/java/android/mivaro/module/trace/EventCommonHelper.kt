package android.mivaro.module.trace

import android.mivaro.module.util.LogUtil

/** Analytics: records one common event (module, event and two values). */
object EventCommonHelper {
    @JvmStatic
    fun recordMinimalEvent(modelCode: Int, eventCode: Int, int1: Int, int2: Int) {
        LogUtil.d("EventCommon", "event $modelCode/$eventCode int1=$int1 int2=$int2")
    }
}
