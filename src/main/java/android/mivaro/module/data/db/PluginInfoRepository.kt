/*
 * Repository over the plugin DAO, taken lazily from AppDatabase so the database is opened only on
 * first use. Most methods hand a plugin name and status straight to the DAO. updatePlugin updates
 * the in-use row for a name, inserts one if none exists, then reads it back for the log.
 * Non-suspend methods run their query on the calling thread.
 */
package android.mivaro.module.data.db

import android.mivaro.module.LocalApplication
import android.mivaro.module.util.LogUtil

class PluginInfoRepository {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share one DAO.
     */
    private val daoLazy = lazy { AppDatabase.getInstance(LocalApplication.getInstance()).pluginInfoDao() }

    private val dao get() = daoLazy.value

    /**
     * Only a STATE_IN_USE row counts as existing. Rows with the same name and another status are
     * not touched, so a new row is inserted.
     */
    suspend fun updatePlugin(pluginInfo: PluginInfo) {
        val existingPlugin = dao.findByNameAndStatusSuspend(
            moduleName = pluginInfo.pluginName,
            status = PluginState.STATE_IN_USE
        )

        if (existingPlugin != null) {
            // Mutates the caller's object so the update targets the stored row's id.
            pluginInfo.apply { id = existingPlugin.id }
            dao.updateSuspend(pluginInfo)
        } else {
            // 插件不存在时插入新记录，插入失败时忽略异常
            runCatching {
                dao.insertSuspend(pluginInfo)
            }
        }
        // Re-queries after the write, so the log shows the stored row, or null if the insert
        // failed.
        LogUtil.log(
            "updatePlugin: ${
                dao.findByNameAndStatusSuspend(
                    pluginInfo.pluginName,
                    PluginState.STATE_IN_USE
                )
            }"
        )
    }

    suspend fun queryPluginInUse(pluginName: String, status: Int): PluginInfo? {
        return dao.findByNameAndStatusSuspend(pluginName, status)
    }

    suspend fun queryPluginInUse(pluginName: String): PluginInfo? {
        return queryPluginInUse(pluginName, PluginState.STATE_IN_USE)
    }

    fun getPluginByName(pluginName: String): PluginInfo? {
        return dao.findByNameAndStatus(pluginName, PluginState.STATE_IN_USE)
    }

    suspend fun getPluginUsageCount(name: String, status: Int): Int {
        return dao.countByNameAndStatusSuspend(name, status)
    }

    suspend fun findPlugin(pluginName: String, status: Int): PluginInfo? {
        return dao.findByNameAndStatusSuspend(pluginName, status)
    }

    /**
     * Passes type to the DAO as a status value.
     */
    suspend fun countPluginsByType(type: Int): Int {
        return dao.countByStatusSuspend(type)
    }

    fun getPlugin(pluginName: String, status: Int): PluginInfo? {
        return dao.findByNameAndStatus(pluginName, status)
    }

    fun getVersionByName(pluginName: String, status: Int): Int {
        return dao.findVersionByNameAndStatus(pluginName, status)
    }

    fun getVersionById(id: Int): Int {
        return dao.findVersionById(id)
    }
}
