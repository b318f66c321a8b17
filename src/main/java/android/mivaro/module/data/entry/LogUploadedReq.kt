package android.mivaro.module.data.entry

/**
 * 上传文件的表单字段
 */
data class LogUploadedReq(
    val md5: String,           // 文件MD5（必填）
    val deviceType: String,    // 设备类型（必填）
    val type: String = "",     // 日志类型（可选）
    val firmwareVersion: String?,  // 固件版本（可选）
    val appVersion: String = "",   // App版本（可选）
    val pluginVersion: String = "",// 插件版本（可选）
    val platform: Int = 2,     // 平台标识
    val remark: String? = ""        // 备注（可选）
)
