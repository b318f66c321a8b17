package android.mivaro.module.util.log

import android.dreame.module.manager.RequestManagerExt
import android.mivaro.module.LocalApplication
import android.mivaro.module.data.Result
import android.mivaro.module.data.entry.LogUploadedReq
import android.mivaro.module.data.entry.addFormDataFields
import android.mivaro.module.task.ServerConfig
import android.mivaro.module.util.LogUtil
import android.os.Build
import java.security.MessageDigest

/** Uploads the app's log file (LogUtil's) with its form fields through the account-service bridge. */
object LogSender {
    const val UPLOAD_PATH = "app/log/upload"

    /** type is the log type; msgId goes in the remark. A failed upload throws its DreameException. */
    @JvmStatic
    suspend fun sendLogMessage(type: String, msgId: String): Result<Any> {
        // Closes the writer so its output is complete on disk before hashing and upload. The next
        // log line reopens the file.
        LogUtil.close()
        val file = LogUtil.logFile()
        val context = LocalApplication.getAppContext()
        // Reads the whole file into memory. A log file that doesn't exist yet throws
        // FileNotFoundException here.
        val md5 = MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
        val fields = mutableMapOf<String, Any>()
        LogUploadedReq(
            md5 = md5,
            deviceType = Build.MODEL,
            type = type,
            firmwareVersion = null,
            appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
            remark = msgId
        ).addFormDataFields(fields)
        // A Result.Error is thrown rather than returned, so callers never receive one from this
        // method.
        return RequestManagerExt.requestData<Any>(
            mapOf("url" to ServerConfig.getBaseUrl() + UPLOAD_PATH, "files" to listOf(file.path), "data" to fields)
        ).also { if (it is Result.Error) throw it.error }
    }
}
