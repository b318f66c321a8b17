package android.mivaro.module

/**
 * 路由地址常量。
 *
 * 约定：
 * - 路径以 `/` 开头；
 * - 采用 `模块/功能` 的层级结构。
 */
object RoutePaths {
    /**
     * Each path must start with a slash, per the convention above, and be unique among these
     * constants.
     */
    const val SPLASH_PATH = "/app/splash"
    const val SET_PASSWORD_PATH = "/account/setPassword"
    const val PRODUCT_QR_PATH = "/connect/device/productQR"

    /**
     * 修改密码页面对应的路由路径。
     */
    const val MODIFY_PASSWORD_PATH = "/account/modifyPassword"
}
