package com.google.android.gms.common.wrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Process;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageManagerWrapperTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void holderGivesOneWrapperOverTheAppsPackageManager() throws Exception {
        PackageManagerWrapper wrapper = PackageManagerHolder.getInstance(context);
        // Repeated calls with the same context must return the same wrapper, not a new one each
        // time.
        assertSame(wrapper, PackageManagerHolder.getInstance(context));
        assertEquals(context.getPackageName(),
                wrapper.getPackageInfo(context.getPackageName(), 0).packageName);
        // Under Robolectric the test app is never an instant app, so both checks must read false.
        assertFalse(wrapper.isCallerInstantApp());
        assertFalse(InstantAppsUtil.isInstantApp(context));
    }

    @Test
    public void packageOfUidIsCheckedThroughAppOps() {
        PackageManagerWrapper wrapper = new PackageManagerWrapper(context);
        assertTrue(wrapper.isPackageOfUid(Process.myUid(), context.getPackageName()));
        // A package name the uid does not own must give false, even though the uid is valid.
        assertFalse(wrapper.isPackageOfUid(Process.myUid(), "com.example.other"));
    }
}
