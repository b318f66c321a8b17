package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class DevicePropsTest {

    @Test
    public void propertiesAndVendorChecks() {
        assertFalse(DeviceUtils.isEmui());
        // The check reads the property on every call, since it flips right after the override.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10");
        assertTrue(DeviceUtils.isEmui());
        // systemProps sees the same overridden property.
        assertEquals("EmotionUI_10", SdkGlobals.systemProps.getProperty("ro.build.version.emui"));

        assertFalse(DeviceUtils.isHonor());
        ShadowBuild.setManufacturer("HONOR");
        assertTrue(DeviceUtils.isHonor());
    }

    @Test
    public void lazyCreatesOnceWithTheFirstArguments() {
        AtomicInteger calls = new AtomicInteger();
        Lazy<String> lazy = new Lazy<String>() {
            @Override
            public String create(Object... args) {
                calls.incrementAndGet();
                return "v" + args[0];
            }
        };
        assertEquals("v1", lazy.get(1));
        // The second get ignores its argument: the value is created once and the first arguments
        // win.
        assertEquals("v1", lazy.get(2));
        assertEquals(1, calls.get());
    }
}
