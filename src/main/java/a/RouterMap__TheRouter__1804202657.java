/*
 * Registers the product QR scanning route with TheRouter's shared route table, pointing its path
 * at the QR device scan activity, while ROUTERMAP0 keeps the same single entry as JSON and COUNT
 * gives its entry count.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__1804202657 implements IRouterMapAPT {
    public static final String THEROUTER_APT_VERSION = "1.2.4";
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.4.";
    /**
     * ROUTE STRING JSON BEGIN
     */
    public static final String ROUTERMAP0 = "[{\"path\":\"/connect/device/productQR\",\"className\":\"com.mivaro.feature" +
            ".connect.qr.QRDeviceScanActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";
    /**
     * ROUTE STRING JSON END
     */
    public static final String COUNT = "1";
    public static void addRoute() {
        // The concatenated pieces join into one constant string equal to the className in
        // ROUTERMAP0, so both forms name the same activity.
        RouteMapKt.addRouteItem(new RouteItem("/connect/device/productQR", "com.mivaro.feature.connect.qr" +
                ".QRDeviceScanActivity", "", ""));
    }

    @Override
    public void init() {
        addRoute();
    }
}
