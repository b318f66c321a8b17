package app.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.open.aweme.commonbase.extradata.ExtraDataUtils;
import com.bytedance.sdk.open.aweme.commonbase.extradata.OpenExtraData;
import com.bytedance.sdk.open.aweme.commonbase.extradata.TimePoint;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.collector.EventCollector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OpenTrackerManagerTest {
    private Context context;
    private EventCollector collector;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        collector = new EventCollector();
        // Written before init: uploads go to the local collector, and the timeline config defines
        // a to_host duration from sdk_develop_call_api to sdk_call_host_app.
        context.getSharedPreferences("open_sdk_settings", Context.MODE_PRIVATE).edit()
                .putString("event_upload_url", collector.url())
                .putString("open_timeline_config",
                        "{\"custom_duration_stage\":[{\"start\":\"sdk_develop_call_api\",\"end\":\"sdk_call_host_app\",\"param_key\":\"to_host\"}]}")
                .commit();
        // a fresh tracker: others may have started the SDK's tracker in an earlier application
        OpenTracker tracker = (OpenTracker) OpenTrackerManager.INSTANCE.getTracker();
        // With these three cleared, init in this test starts over from the settings written above.
        tracker.initialized = false;
        tracker.started = false;
        tracker.engine = null;
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // the engine's delayed messages run on the test clock: move it on while waiting
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(50)) {
            // Real time is capped at 20 s, so a stuck condition fails rather than hangs.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each 50 ms of real sleep advances the looper clock by 200 ms.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }

    private static long rows(SendEngine engine, String table) {
        SQLiteDatabase db = engine.getDbStore().getValue().getDbHelper().getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, table);
    }

    private int packsOf(String appId) throws Exception {
        int n = 0;
        for (JSONObject pack : collector.packs()) {
            n += appId.equals(pack.getString("app_id")) ? 1 : 0;
        }
        return n;
    }

    /** The first uploaded event of that name, or null. */
    private JSONObject uploaded(String name, String stage) throws Exception {
        for (JSONObject pack : collector.packs()) {
            JSONArray events = pack.getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                JSONObject e = events.getJSONObject(i);
                // event_params is itself a JSON string inside the event, so it is parsed again; a
                // missing value counts as {}.
                JSONObject params = new JSONObject(e.optString("event_params", "{}"));
                if (name.equals(e.getString("event_name")) && (stage == null || stage.equals(params.optString("current_stage")))) {
                    return params;
                }
            }
        }
        return null;
    }

    @Test
    public void trackedEventsAndTheCallTimelineAreUploadedInAPackThenDeleted() throws Exception {
        OpenTrackerManager.INSTANCE.init(context, new TrackConfig("app-1", true));
        OpenTrackerManager.INSTANCE.trackEvent("click", new JSONObject().put("button", "share"));

        // a failed share answer completes its call's timeline
        OpenExtraData extra = new OpenExtraData();
        extra.addTimePoint(new TimePoint("sdk_develop_call_api", 1000));
        extra.addTimePoint(new TimePoint("sdk_call_host_app", 1250));
        Bundle answer = new Bundle();
        answer.putString("open_extra", extra.toJson());
        // The timeline's error_code must carry the sub error code 20014, not the -2.
        answer.putInt("open_error_code", -2);
        answer.putInt("open_sub_error_code", 20014);
        Share.Response response = new Share.Response(answer);
        ExtraDataUtils.completeWithError(response);
        // Completing the same response twice must still upload. uploaded() looks only at the first
        // matching event.
        ExtraDataUtils.completeWithError(response);

        waitFor(() -> uploaded("click", null) != null && uploaded("dysdk_call_timeline", "sdk_ability_complete") != null);
        assertEquals("share", uploaded("click", null).getString("button"));
        JSONObject timeline = uploaded("dysdk_call_timeline", "sdk_ability_complete");
        // 1250 − 1000 = 250 ms, both as the whole sdk_duration and as the configured to_host
        // stage.
        assertEquals(250, timeline.getLong("sdk_duration"));
        assertEquals(250, timeline.getLong("to_host"));
        assertEquals(20014, timeline.getInt("error_code"));
        // Stages list the time points in order, ending with the completion stage.
        assertEquals("sdk_develop_call_api,sdk_call_host_app,sdk_ability_complete", timeline.getString("stages"));
        assertTrue(packsOf("app-1") > 0);

        SendEngine engine = ((OpenTracker) OpenTrackerManager.INSTANCE.getTracker()).engine;
        // Once a pack is accepted, its rows are deleted from both tables.
        waitFor(() -> rows(engine, "open_pack_event") == 0 && rows(engine, "common_event") == 0);
    }

    @Test
    public void aRefusedPackIsRetriedThenDropped() throws Exception {
        // The collector refuses packs with the status and message given here.
        collector.failWith(5, "busy");
        OpenTracker tracker = new OpenTracker();
        tracker.started = true;
        tracker.appId = "app-2";
        SendEngine engine = new SendEngine(context, tracker, tracker.eventCache);
        engine.getPendingEvents().add(new CommonEvent("click", null));
        // The test triggers a send only by this message; the tracker was marked started by hand,
        // without init.
        engine.getHandler().sendEmptyMessage(3);

        waitFor(() -> packsOf("app-2") >= 1);
        waitFor(() -> rows(engine, "open_pack_event") == 0);
        // A refused pack is sent exactly getMaxFailCount times, then dropped together with its
        // events.
        assertEquals(new StoreConfig().getMaxFailCount(), packsOf("app-2"));
        assertEquals(0, rows(engine, "common_event"));
    }

    @Test
    public void theLastEventIdBetweenTheLowerAndUpperBoundIsUsed() {
        OpenTracker tracker = new OpenTracker();
        // 5 lies between the bounds, so getLastEventId returns it unchanged.
        tracker.eventCache.setLastId(5);
        SendEngine engine = new SendEngine(context, tracker, tracker.eventCache);
        assertEquals(5, new EventSendWorker(engine, "open_event").getLastEventId());
    }
}
