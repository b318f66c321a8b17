package app.route.core

import com.therouter.router.RouteItem

/**
 * 路由回调接口，用于处理路由项
 */
interface RouteCallback {
    /**
     * 处理路由项
     * @param routeItem 待处理的路由项
     */
    fun onRoute(routeItem: RouteItem)
}
