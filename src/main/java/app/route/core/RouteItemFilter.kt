package app.route.core

import com.therouter.router.RouteItem

/**
 * 路由项过滤器抽象类
 */
abstract class RouteItemFilter {
    /**
     * 过滤路由项
     * @param routeItem 待过滤的路由项
     * @return 过滤后的路由项，可能为 null
     */
    abstract fun resolve(routeItem: RouteItem?): RouteItem?

    /**
     * 判断是否接受该路由项，默认接受
     * @param routeItem 待判断的路由项
     * @return 是否接受该路由项
     */
    open fun accepts(routeItem: RouteItem?): Boolean = true

    /**
     * 过滤器优先级，默认为 5
     * @return 优先级
     */
    open val priority: Int get() = 5
}
