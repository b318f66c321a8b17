/*
 * Process-wide hub for named tracker notifications; observers are held by weak reference.
 */
package app.tracker

import java.lang.ref.WeakReference

/**
 * 事件分发
 **/
object EventCenter {

    val observers: ArrayList<WeakReference<Any>> = ArrayList()

    fun dispatch(event: String, data: Any) {
        // 目前不做任何分发
    }


}
