package android.mivaro.module.data.entry

import org.junit.Assert.assertEquals
import org.junit.Test

class LogUploadedReqTest {
    @Test
    fun formFieldsHoldEveryKeyAsText() {
        val fields = mutableMapOf<String, Any>("md5" to "old")
        // Existing keys are overwritten, nulls and unset values become empty strings, and platform
        // is "2".
        LogUploadedReq("m", "robot", firmwareVersion = null, remark = null).addFormDataFields(fields)
        assertEquals(mapOf("md5" to "m", "deviceType" to "robot", "type" to "", "firmwareVersion" to "",
            "appVersion" to "", "pluginVersion" to "", "platform" to "2", "remark" to ""), fields)
    }
}
