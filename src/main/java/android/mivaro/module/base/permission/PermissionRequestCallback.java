package android.mivaro.module.base.permission;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public interface PermissionRequestCallback extends OnPermissionCallback {

    /**
     * Empty by default because the interceptor never calls onDenied on this type; it calls
     * interceptDenied instead.
     */
    @Override
    @Deprecated
    default void onDenied(List<String> deniedPermissions, boolean doNotAskAgain) {
    }

    /**
     * 是否拦截权限被拒绝的事件
     *
     * @param deniedPermissions     被拒绝的权限组
     * @param doNotAskAgain         是否勾选了不再询问选项
     * @return                      返回 true 表示拦截，返回 false 表示不拦截，默认不拦截
     */
    default boolean interceptDenied(@NonNull List<String> deniedPermissions, boolean doNotAskAgain) {
        return false;
    }

    /**
     * 是否拦截显示权限被拒绝
     *
     * @param deniedPermissions     被拒绝的权限组
     * @param doNotAskAgain         是否勾选了不再询问选项
     * @return                      返回 true 表示拦截，返回 false 表示不拦截，默认不拦截
     */
    default boolean interceptDeniedNoRationale(@NonNull List<String> deniedPermissions, boolean doNotAskAgain) {
        return false;
    }

    /**
     * PermissionInterceptor ignores the returned value of this and onGotoSettings.
     */
    default boolean onCancelSettings(@NonNull List<String> deniedPermissions) {
        return false;
    }

    default boolean onGotoSettings(@NonNull List<String> deniedPermissions) {
        return false;
    }

    /**
     * 请求权限生命周期
     */
    default void onFinish() {
    }

}
