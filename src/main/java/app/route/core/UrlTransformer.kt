package app.route.core

/**
 * URL 转换接口
 */
interface UrlTransformer {
    /**
     * 对传入的 URL 和 params 进行转换
     *
     * @param url    待转换的 URL
     * @param params 附加的参数字符串
     * @return 转换后的 URL
     */
    fun transform(url: String, params: String): String
}
