/*
 * Copies each LogUploadedReq field into a caller's form map under fixed keys, replacing existing
 * entries and storing null fields as empty strings.
 */
@file:JvmName("LogUploadedReqKt")

package android.mivaro.module.data.entry

fun LogUploadedReq.addFormDataFields(fieldsMap: MutableMap<String, Any>) {
    fieldsMap["md5"] = md5
    fieldsMap["deviceType"] = deviceType
    fieldsMap["type"] = type
    fieldsMap["firmwareVersion"] = firmwareVersion ?: ""
    fieldsMap["appVersion"] = appVersion
    fieldsMap["pluginVersion"] = pluginVersion
    // Stored as text, so the default 2 becomes "2".
    fieldsMap["platform"] = platform.toString() // 平台标识转为String存储
    fieldsMap["remark"] = remark ?: "" // 空值处理
}
