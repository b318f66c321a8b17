/*
 * Registers one route with TheRouter's shared route table, mapping the splash path to its activity
 * class, and ROUTERMAP0 keeps the same entry as a one-element JSON array, matching COUNT.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__1703159237 implements IRouterMapAPT {
    public static final String THEROUTER_APT_VERSION = "1.2.4";
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.4.";
    /**
     * ROUTE STRING JSON BEGIN
     */
    public static final String ROUTERMAP0 = "[{\"path\":\"/app/splash\",\"className\":\"com.mivaro.smartlife.ui.activity.SplashActivity\",\"action\"" +
            ":\"\",\"description\":\"\",\"params\":{}}]";
    /**
     * ROUTE STRING JSON END
     */
    public static final String COUNT = "1";
    /**
     * Static, so the injector can register the route without creating an instance; init() only
     * delegates here.
     */
    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/app/splash", "com.mivaro.smartlife.ui.activity.SplashActivity",
                "", ""));
    }

    @Override
    public void init() {
        addRoute();
    }
}
