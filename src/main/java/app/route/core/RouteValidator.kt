package app.route.core

/**
 * 路由校验器抽象类
 */
abstract class RouteValidator {
    /**
     * 解析输入的路由字符串，返回校验后的路由字符串
     * @param input 输入的路由字符串
     * @return 校验后的路由字符串，可能为 null
     */
    abstract fun resolve(input: String?): String?

    /**
     * 判断是否接受该路由字符串，默认接受
     * @param input 输入的路由字符串
     * @return 是否接受该路由字符串
     */
    open fun accepts(input: String?): Boolean = true

    /**
     * 校验优先级，默认为 5
     * @return 优先级
     */
    open val priority: Int get() = 5
}
