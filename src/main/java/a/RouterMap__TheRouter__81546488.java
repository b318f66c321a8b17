/*
 * Registers two password routes with TheRouter's shared route table, one for setting and one for
 * changing a password, each tied to its activity class. ROUTERMAP0 lists the same two entries as a
 * JSON array, and COUNT gives that array's length as a string. init() only delegates to the static
 * addRoute().
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__81546488 implements IRouterMapAPT {
    public static final String THEROUTER_APT_VERSION = "1.2.4";
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.4.";
    /**
     * ROUTE STRING JSON BEGIN
     */
    public static final String ROUTERMAP0 = "[{\"path\":\"/account/setPassword\",\"className\":\"com.mivaro.smartlife" +
            ".account.account.password.setting.SetPasswordActivity\",\"action\":\"\",\"description\":\"\",\"params\":" +
            "{}},{\"path\":\"/account/modifyPassword\",\"className\":\"com.mivaro.smartlife.account.account.password" +
            ".modify.ModifyPasswordActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";
    /**
     * ROUTE STRING JSON END
     */
    public static final String COUNT = "2";
    /**
     * Adds the routes in the order they appear in ROUTERMAP0; adding or removing a call here
     * leaves the JSON and COUNT describing a different set unless they are edited too.
     */
    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/account/setPassword", "com.mivaro.smartlife.account.account" +
                ".password.setting.SetPasswordActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/account/modifyPassword", "com.mivaro.smartlife.account.account" +
                ".password.modify.ModifyPasswordActivity", "", ""));
    }

    @Override
    public void init() {
        addRoute();
    }
}
