package app.route.core

/**
 * 路由匹配器抽象类
 */
abstract class RouteMatcher {
    /**
     * 解析输入的路由字符串，返回匹配后的路径
     * @param input 输入的路由字符串
     * @return 匹配后的路径，可能为 null
     */
    abstract fun resolve(input: String?): String?

    /**
     * 判断是否接受该路由字符串，默认接受
     * @param input 输入的路由字符串
     * @return 是否接受该路由字符串
     */
    open fun accepts(input: String?): Boolean = true

    /**
     * 匹配优先级，默认为 5
     * @return 优先级
     */
    open val priority: Int get() = 5
}
