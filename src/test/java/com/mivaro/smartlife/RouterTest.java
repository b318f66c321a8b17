package com.mivaro.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.mivaro.module.RouterServiceHelper;

import androidx.test.core.app.ApplicationProvider;

import com.therouter.TheRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ServiceApi.AccountService;
import session.SessionService;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /**
     * Builds the Intent the router would start for a path, without starting it, and returns its
     * target class name.
     */
    private static String target(String path) {
        Context context = ApplicationProvider.getApplicationContext();
        return TheRouter.build(path).createIntent(context).getComponent().getClassName();
    }

    @Test
    public void eachRoutePathResolvesToItsScreen() {
        assertEquals("com.mivaro.smartlife.ui.activity.SplashActivity", target("/app/splash"));
        assertEquals("com.mivaro.feature.connect.qr.QRDeviceScanActivity", target("/connect/device/productQR"));
        assertEquals("com.mivaro.smartlife.account.account.password.setting.SetPasswordActivity",
                target("/account/setPassword"));
        assertEquals("com.mivaro.smartlife.account.account.password.modify.ModifyPasswordActivity",
                target("/account/modifyPassword"));
    }

    @Test
    public void servicesComeFromTheProviderAndUnknownOnesAreNull() {
        // Services are looked up by interface type.
        assertNotNull(RouterServiceHelper.getService(AccountService.class));
        assertNotNull(RouterServiceHelper.getService(SessionService.class));
        // Runnable has no provider, so the lookup returns null instead of throwing.
        assertNull(RouterServiceHelper.getService(Runnable.class));
    }
}
