package app.route.core

import com.therouter.router.AutowiredItem

/**
 * 路由调用器接口
 */
interface RouteInvoker {
    /**
     * @param <T> 返回值类型
     * @return 返回结果，可能为 null
     */
    fun <T : Any?> invoke(route: String?, json: Any?, item: AutowiredItem?): T?
}
