/*
 * Integer status codes that the repository filters plugin records by.
 */
package android.mivaro.module.data.db

object PluginState {
    const val STATE_IDLE = 0
    const val STATE_ACTIVE = 1
    const val STATE_IN_USE = 3
}
