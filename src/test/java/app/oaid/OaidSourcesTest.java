package app.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aidl.OaidService;
import aidl.OpenDeviceIdentifierService;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.auth.OpenIdManager;
import idprovider.OaidProvider;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import oaid.OaidLimitListener;
import oaid.OaidStringListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class OaidSourcesTest {
    /**
     * The application is shared within a test, so installed packages and bound services persist
     * across the calls made in it.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The vendor's id service, in process. */
    static class HonorService extends OaidService.Stub {
        @Override
        public void requestOaid(OaidStringListener listener) {
            listener.onResult("honor-oaid");
        }

        @Override
        public void requestLimitState(OaidLimitListener listener) {
            listener.onResult(true);
        }
    }

    /** The same service answering later, through the callback binders, as a remote service does. */
    static class LateHonorService extends HonorService {
        /**
         * Answers are posted to the main looper, so each listener fires after the request method
         * has returned. fetchOaid must wait for both answers before it unbinds.
         */
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void requestOaid(OaidStringListener listener) {
            main.post(() -> super.requestOaid(listener));
        }

        @Override
        public void requestLimitState(OaidLimitListener listener) {
            main.post(() -> super.requestLimitState(listener));
        }
    }

    public static class VivoProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"value"});
            cursor.addRow(new Object[] {"vivo-oaid"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Runs a blocking call off the main thread while the main looper delivers the binding (10 s at most). */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // fetchOaid blocks until the binding arrives, and Robolectric delivers that on the main
        // looper. Run on the test thread, the call would never see its connection.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        long end = System.currentTimeMillis() + 10_000;
        while (!task.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A zero timeout makes a task still running after ten seconds fail with TimeoutException
        // instead of hanging the test.
        return task.get(0, TimeUnit.MILLISECONDS);
    }

    private static void resetVivoSupport() {
        // VivoOaidSource caches support. The flag and the value are both cleared so the next
        // isSupported reads the system property again.
        VivoOaidSource.oaidSupported.initialized.set(false);
        VivoOaidSource.oaidSupported.value = null;
    }

    @Test
    public void honorSourceBindsTheServiceForIdAndLimitState() throws Exception {
        HonorOaidSource source = new HonorOaidSource();
        // Without the vendor package installed, the source reports no support.
        assertFalse(source.isSupported(app));
        PackageInfo vendor = new PackageInfo();
        vendor.packageName = "com.hihonor.id";
        shadowOf(app.getPackageManager()).installPackage(vendor);
        assertTrue(source.isSupported(app));

        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.hihonor.id", "HnOaIdService"), new HonorService());
        OaidProvider.IdInfo info = offMain(() -> source.fetchOaid(app));
        assertEquals("honor-oaid", info.oaid);
        assertTrue(info.limitState);
    }

    @Test
    public void honorAnswersThatArriveLaterAreAwaitedBeforeUnbinding() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.hihonor.id", "HnOaIdService"), new LateHonorService());
        OaidProvider.IdInfo info = offMain(() -> new HonorOaidSource().fetchOaid(app));
        assertEquals("honor-oaid", info.oaid);
        assertTrue(info.limitState);
    }

    @Test
    public void aRefusedBindingGivesNoId() throws Exception {
        // An unbindable action makes bindService fail. fetchOaid must then return an empty IdInfo
        // (null id, false limit) instead of waiting.
        shadowOf(app).declareActionUnbindable("com.hihonor.id.HnOaIdService");
        OaidProvider.IdInfo info = offMain(() -> new HonorOaidSource().fetchOaid(app));
        assertNull(info.oaid);
        assertFalse(info.limitState);
    }

    @Test
    public void aNullOrDeadBindingEndsTheWaitWithNoId() throws Exception {
        ComponentName name = new ComponentName("com.hihonor.id", "HnOaIdService");
        // Both a null binding and a dead binding are tried. bindService reports success, so only
        // the callback can end the wait.
        for (boolean dead : new boolean[] {false, true}) {
            Context context = new ContextWrapper(app) {
                @Override
                public boolean bindService(Intent service, ServiceConnection conn, int flags) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (dead) {
                            conn.onBindingDied(name);
                        } else {
                            conn.onNullBinding(name);
                        }
                    });
                    return true;
                }
            };
            assertNull(offMain(() -> new HonorOaidSource().fetchOaid(context)).oaid);
        }
    }

    @Test
    public void vivoSourceReadsTheIdProviderWhenThePropertySaysSo() {
        VivoOaidSource source = new VivoOaidSource();
        // Before the provider is registered, the query yields no id.
        assertNull(source.fetchOaid(app).oaid);
        Robolectric.setupContentProvider(VivoProvider.class, "com.vivo.vms.IdProvider");
        assertEquals("vivo-oaid", source.fetchOaid(app).oaid);
        ShadowSystemProperties.override("persist.sys.identifierid.supported", "1");
        resetVivoSupport();
        assertTrue(source.isSupported(app));
    }

    @Test
    public void openIdComesFromTheDevicesSourceOffTheMainThread() throws Exception {
        // OpenIdManager keeps its state in statics. Both fields are reset so this test starts
        // uninitialised, whatever ran before.
        OpenIdManager.initialized = false;
        OpenIdManager.provider = null;
        resetVivoSupport();
        try {
            // getOpenId refuses the main thread with IllegalStateException, so it cannot block the
            // looper that delivers bindings.
            OpenIdManager.getOpenId(app);
            throw new AssertionError("main thread allowed");
        } catch (IllegalStateException expected) {
        }
        // an unsupported device has no provider and no id
        assertNull(offMain(() -> OpenIdManager.getOpenId(app)));

        // Only initialized is reset. The next call chooses its source again and now finds the
        // installed vendor package.
        OpenIdManager.initialized = false;
        PackageInfo vendor = new PackageInfo();
        vendor.packageName = "com.hihonor.id";
        shadowOf(app.getPackageManager()).installPackage(vendor);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.hihonor.id", "HnOaIdService"), new HonorService());
        assertEquals("honor-oaid", offMain(() -> OpenIdManager.getOpenId(app)));
    }

    @Test
    public void anEmuiDeviceGetsItsIdFromTheOpenDeviceIdService() throws Exception {
        OpenIdManager.initialized = false;
        OpenIdManager.provider = null;
        resetVivoSupport();
        // The EMUI version property routes the lookup to the service bound by this intent action
        // and package.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_12.0.0");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid"),
                new ComponentName("com.huawei.hwid", "OpenIdsService"), new OpenDeviceIdentifierService.Stub() {
                    @Override
                    public String getOaid() {
                        return "emui-oaid";
                    }

                    @Override
                    public boolean isOaidTrackLimited() {
                        return true;
                    }
                });
        assertEquals("emui-oaid", offMain(() -> OpenIdManager.getOpenId(app)));
    }
}
