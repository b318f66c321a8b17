/*
 * Stores and reads plugin records (name, version, file path, length and MD5) through
 * PluginConfigDao. Saves can go through the DAO's suspend insert or its plain insert. Lookups by
 * name return either just the version or the whole record, and a delete by name returns the DAO's
 * count as given.
 */
package android.mivaro.module.data.db

import android.mivaro.module.LocalApplication
import android.mivaro.module.util.LogUtil
import java.io.File

class PluginRepository {
    /**
     * The DAO is looked up lazily on first use and then reused for every later call.
     */
    private val pluginDao: PluginConfigDao by lazy { AppDatabase.getInstance(LocalApplication.getInstance()).pluginConfigDao() }

    // 存储插件路径和 MD5
    suspend fun savePlugin(pluginName: String, version: Int, pluginPath: String, length: Long, md5: String) {
        // The log line shows whether a file exists at pluginPath, but the record is saved either
        // way.
        LogUtil.info("${pluginName} ${version}  ${pluginPath}  ${length}  ${md5}  ${File(pluginPath).exists()}")
        pluginDao.insertSuspend(PluginConfig(pluginName = pluginName, version = version, pluginPath = pluginPath, length = length, pluginMd5 = md5))
    }

    // 存储插件路径和 MD5
    fun savePluginAsync(pluginName: String, version: Int, pluginPath: String, length: Long, md5: String) {
        // This calls the DAO's non-suspend insert, so the insert runs inside the caller's own call
        // instead of suspending.
        pluginDao.insert(PluginConfig(pluginName = pluginName, version = version, pluginPath = pluginPath, length = length, pluginMd5 = md5))
    }

    // 获取插件版本号
    fun getPluginVersion(pluginName: String): Int {
        return pluginDao.findVersionByName(pluginName)
    }

    // 根据插件名删除插件
    suspend fun deletePluginByName(pluginName: String): Int? {
        return pluginDao.deleteByNameSuspend(pluginName)
    }

    suspend fun savePluginConfig(plugin: PluginConfig) {
        pluginDao.insertSuspend(plugin)
    }

    suspend fun findPluginByName(pluginName: String): PluginConfig? {
        return pluginDao.findByNameSuspend(pluginName)
    }
}
