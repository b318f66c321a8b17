package app.route.core

import android.app.Activity
import com.therouter.router.Navigator

/**
 * 路由导航助手，各方法默认为空实现，供子类按需覆盖
 */
open class RouteNavigationHelper {
    /**
     * @param navigator 路由导航器
     * @param activity 当前 Activity
     */
    open fun navigateFromActivity(navigator: Navigator, activity: Activity) {}

    /**
     * @param navigator 路由导航器
     */
    open fun navigate(navigator: Navigator) {}

    /**
     * @param navigator 路由导航器
     * @param requestCode 整型参数
     */
    open fun navigateForResult(navigator: Navigator, requestCode: Int) {}

    /**
     * @param navigator 路由导航器
     */
    open fun navigateBack(navigator: Navigator) {}
}
