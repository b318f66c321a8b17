package quanotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.quanotor.author.NetConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import quanotor.server.TelemetryServer;

@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {

    @Test
    public void logConfigFromTheServerIsKeptAndAppliedToTheNextRecord() throws Exception {
        try (TelemetryServer server = new TelemetryServer()) {
            // The server answers with needLog false and level 3, which the last assertions expect
            // back.
            server.setConfig(false, 3);
            NetConfig.logConfigUrl = server.configUrl();
            RecordStore store = RecordStore.create(ApplicationProvider.getApplicationContext(), "pay", "logs", "event");
            store.newRecord("cashier").request();
            SharedPreferences preferences = HttpClient.Holder.INSTANCE.configStore.getPreferences();
            long end = System.currentTimeMillis() + 10_000;
            // The config is fetched in the background, so the test waits up to 10 s for it to
            // reach the preferences.
            while (!preferences.contains("logLevel") && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // The first config request must send version 1.
            assertTrue(server.configRequests().get(0).contains("\"version\":\"1\""));

            // The next record reads the stored config, so the values checked below come from the
            // server.
            store.newRecord(null).request();
            LogConfig config = HttpClient.Holder.INSTANCE.configStore.logConfig;
            assertFalse(config.isNeedLog());
            assertEquals(3, config.getLogLevel());
        }
    }

    @Test
    public void crashReporterReportsItsThreadsExceptionAndHandsEveryOneOn() throws Exception {
        // The default handler is swapped for a recording one and restored in finally, so other
        // tests keep their own.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        try {
            // Only the thread named pay-worker is reported, yet both crashes must reach the
            // handler that was in place before.
            new CrashReporter("pay-worker");
            RuntimeException crash = new RuntimeException("boom");
            Thread worker = new Thread(() -> {
                throw crash;
            }, "pay-worker");
            worker.start();
            // Joining makes sure the handlers have run before anything is counted.
            worker.join();
            Thread other = new Thread(() -> {
                throw new IllegalStateException();
            }, "other");
            other.start();
            other.join();
            assertEquals(2, handedOn.size());
            List<ShadowLog.LogItem> reported = ShadowLog.getLogsForTag("ErrorReporter");
            assertEquals(1, reported.size());
            assertSame(crash, reported.get(0).throwable);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
