package app.route.core

/**
 * 路由转换器抽象类
 */
abstract class RouteTransformer {

    /**
     * 转换路由字符串
     * @param route 原始路由字符串
     * @return 转换后的路由字符串
     */
    abstract fun resolve(route: String?): String?

    /**
     * 判断是否接受该路由字符串，默认接受
     * @param route 待判断的路由字符串
     * @return 是否接受该路由字符串
     */
    open fun accepts(route: String?): Boolean = true
    /**
     * Defaults to 5, like the other route classes here, but as a function rather than a property.
     */
    open fun getPriority(): Int {
        return 5;
    }
}
