package app.route.core

import com.therouter.router.RouteItem

/**
 * 路由处理器接口，定义路由处理逻辑
 */
interface RouteHandler {
    /**
     * 处理路由项
     * @param routeItem 待处理的路由项
     * @param callback 回调接口
     */
    fun handle(routeItem: RouteItem, callback: RouteCallback)
}
