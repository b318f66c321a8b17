/*
 * Records named time points and report parameters on an OpenExtraData as a call moves through the
 * SDK, and reports a timeline event each time a point is added. The record helpers stamp a stage
 * name, either with the current clock through recordTimePoint or with a caller-given timestamp in
 * recordLaunch. OpenExtraData.addTimePoint then calls reportStage, which builds one event from the
 * shared mob params, a sorted stage list and computed durations. recordApiCall is expected first,
 * because it sets the action id and api name that later reports carry. completeWithError stamps
 * the final stage at most once per instance, guarded by the isProcessed flag.
 */
package com.bytedance.sdk.open.aweme.commonbase.extradata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

import com.bytedance.sdk.open.aweme.commonbase.OpenEvent;
import com.bytedance.sdk.open.aweme.commonbase.settings.SettingsManager;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.aweme.utils.JsonUtils;
import com.bytedance.sdk.open.aweme.utils.Logger;

import model.ShareErrorInfo;
import model.ShareResult;

public class ExtraDataUtils {
    private static final String TAG = "OpenExtraUtils";
    private static final String API_CALL_EVENT = "sdk_develop_call_api";
    private static final String CALL_HOST_APP_EVENT = "sdk_call_host_app";
    private static final String ABILITY_LAUNCH_EVENT = "douyin_ability_launch";
    private static final String ABILITY_END_EVENT = "douyin_ability_end";
    private static final String CALL_OTHER_EVENT = "douyin_call_other";
    private static final String CALL_OTHER_BACK_EVENT = "douyin_call_other_back";
    private static final String CALL_SDK_EVENT = "douyin_call_sdk";
    private static final String ABILITY_COMPLETE_EVENT = "sdk_ability_complete";

    private static final String API_NAME_KEY = "api_name";
    private static final String ACTION_ID = "action_id";

    /**
     * Durations reported when both named stages have been recorded; the value is end time minus
     * start time. For example, API_CALL_EVENT at 1000 and ABILITY_COMPLETE_EVENT at 1450 give
     * total_duration 450.
     */
    private static final StageSpec[] STAGE_SPECS = new StageSpec[] {
            new StageSpec("total_duration", API_CALL_EVENT, ABILITY_COMPLETE_EVENT),
            new StageSpec("sdk_duration", API_CALL_EVENT, CALL_HOST_APP_EVENT),
            new StageSpec("call_douyin_duration", CALL_HOST_APP_EVENT, ABILITY_LAUNCH_EVENT),
            new StageSpec("ability_duration", ABILITY_LAUNCH_EVENT, ABILITY_END_EVENT),
            new StageSpec("call_other_duration", CALL_OTHER_EVENT, CALL_OTHER_BACK_EVENT),
            new StageSpec("call_sdk_duration", CALL_SDK_EVENT, ABILITY_COMPLETE_EVENT),
            new StageSpec("ability_open_duration", ABILITY_LAUNCH_EVENT, CALL_OTHER_EVENT)
    };

    public static void recordApiCall(OpenExtraData openExtraData, String apiName) {
        if (openExtraData == null) {
            return;
        }
        // A fresh random action id per call lets every later timeline report for this data be tied
        // to one API invocation.
        openExtraData.putString(ACTION_ID, UUID.randomUUID().toString());
        openExtraData.putString(API_NAME_KEY, apiName);
        openExtraData.putString("open_from", "sdk");
        // Recorded after the params are set, so the report this point triggers already carries
        // action_id, api_name and open_from.
        openExtraData.recordTimePoint(API_CALL_EVENT);
    }

    public static void recordCallSdk(ShareResult shareResult) {
        if (shareResult == null) {
            return;
        }
        OpenExtraData openExtraData = shareResult.openExtraData;
        if (openExtraData == null) {
            return;
        }
        openExtraData.recordTimePoint(CALL_SDK_EVENT);
    }

    public static void recordAbilityEnd(ShareResult shareResult) {
        if (shareResult == null) {
            return;
        }
        OpenExtraData openExtraData = shareResult.openExtraData;
        if (openExtraData == null) {
            return;
        }
        openExtraData.recordTimePoint(ABILITY_END_EVENT);
    }

    public static void recordCallHostApp(OpenExtraData openExtraData) {
        if (openExtraData == null) {
            return;
        }
        openExtraData.recordTimePoint(CALL_HOST_APP_EVENT);
    }

    public static void recordLaunch(ShareResult shareResult, long timeStamp) {
        if (shareResult == null) {
            return;
        }
        OpenExtraData openExtraData = shareResult.openExtraData;
        if (openExtraData == null) {
            return;
        }
        // Uses the caller's timestamp rather than the current clock, so the launch stage reflects
        // when the launch happened rather than when this method runs.
        openExtraData.addTimePoint(new TimePoint(ABILITY_LAUNCH_EVENT, timeStamp));
    }

    public static void completeWithError(ShareErrorInfo errorResult) {
        if (errorResult == null) {
            return;
        }
        OpenExtraData openExtraData = errorResult.openExtraData;
        if (openExtraData == null) {
            return;
        }
        // Makes sure the error fields and ABILITY_COMPLETE_EVENT are written at most once; a
        // second call on the same data only logs.
        if (openExtraData.isProcessed) {
            Logger.i("OpenExtraUtils", "openExtraData is processed");
            return;
        }
        openExtraData.isProcessed = true;
        int errCode = errorResult.errorCode;
        String errMsg = errorResult.errorMsg;
        // For share responses the sub error code replaces the generic code, while the message
        // still comes from errorMsg.
        if (errorResult instanceof Share.Response) {
            Share.Response shareResponse = (Share.Response) errorResult;
            errCode = shareResponse.subErrorCode;
        }
        openExtraData.putInt("error_code", errCode);
        openExtraData.putString("error_msg", errMsg);
        // Recorded last so the report it triggers already includes error_code and error_msg.
        openExtraData.recordTimePoint(ABILITY_COMPLETE_EVENT);
    }

    public static void reportStage(OpenExtraData openExtraData, TimePoint timePoint) {
        if (openExtraData == null || timePoint == null) {
            return;
        }
        // Any exception while building or reporting is logged and swallowed, so recording a time
        // point never fails the caller.
        try {

            OpenEvent.Builder event = new OpenEvent.Builder("dysdk_call_timeline");
            appendTimeline(openExtraData, event);
            // current_stage names the point that triggered this report, separate from the full
            // stages list added by appendTimeline.
            event.param("current_stage", timePoint.getPoint());
            event.build().report();
        } catch (Exception e) {
            Logger.e(TAG, "mobEvent error", e);
        }
    }

    /**
     * Copies the mob params onto the event, then lists all time points sorted by time as two
     * parallel comma-separated strings, and adds durations for configured and built-in stage
     * pairs.
     */
    private static void appendTimeline(OpenExtraData openExtraData, OpenEvent.Builder event) {
        JSONObject mobParams = openExtraData.getMobParams();
        if (mobParams != null) {
            event.params(mobParams);
        }
        ArrayList<TimePoint> timePoints = openExtraData.getTimePoints();
        HashMap<String, TimePoint> timePointHashMap = new HashMap<String, TimePoint>();
        if (timePoints != null) {
            // Sorts a copy, so the stored list keeps its insertion order.
            ArrayList<TimePoint> targetTimePoints = new ArrayList<TimePoint>(timePoints);
            Collections.sort(targetTimePoints, new Comparator<TimePoint>() {
                @Override
                public int compare(TimePoint o1, TimePoint o2) {
                    return (int) (o1.getTime() - o2.getTime());
                }
            });
            Logger.d(TAG, "timePoints=" + JsonUtils.toJson(targetTimePoints));
            StringBuilder pointBuilder = new StringBuilder();
            StringBuilder timestampBuilder = new StringBuilder();
            for (TimePoint point : targetTimePoints) {
                pointBuilder.append(point.getPoint());
                pointBuilder.append(",");
                timestampBuilder.append(point.getTime());
                timestampBuilder.append(",");
                // Because the list is sorted ascending, keeping only the first entry per name
                // means durations use the earliest occurrence of a repeated stage.
                if (!timePointHashMap.containsKey(point.getPoint())) {
                    timePointHashMap.put(point.getPoint(), point);
                }
            }
            // Drops the trailing comma; both builders get exactly one per point, so checking one
            // length covers both. With points A at 10 and B at 25, stages becomes "A,B" and
            // stages_timestamp "10,25"; an empty list yields two empty strings.
            if (pointBuilder.length() > 0) {
                pointBuilder.delete(pointBuilder.length() - 1, pointBuilder.length());
                timestampBuilder.delete(timestampBuilder.length() - 1, timestampBuilder.length());
            }
            event.param("stages", pointBuilder.toString());
            event.param("stages_timestamp", timestampBuilder.toString());

            // Extra stage pairs come from settings under open_timeline_config, with an empty
            // config as the default; a pair whose start or end stage was not recorded is skipped.
            TimelineConfig timelineConfig = SettingsManager.getInstance()
                    .getObject("open_timeline_config", TimelineConfig.class, new TimelineConfig());
            if (timelineConfig != null && timelineConfig.stages != null) {
                for (TimelineConfig.Stage stage : timelineConfig.stages) {
                    TimePoint start = timePointHashMap.get(stage.start);
                    TimePoint end = timePointHashMap.get(stage.end);
                    if (start == null || end == null) {
                        continue;
                    }
                    event.param(stage.paramKey, (end.getTime() - start.getTime()));
                }
            }

            // Built-in pairs follow the same rule: a duration is emitted only when both of its
            // stages exist.
            for (StageSpec spec : STAGE_SPECS) {
                TimePoint start = timePointHashMap.get(spec.getStart());
                TimePoint end = timePointHashMap.get(spec.getEnd());
                if (start == null || end == null) {
                    continue;
                }
                event.param(spec.getName(), (end.getTime() - start.getTime()));
            }
        }
    }

    /**
     * Immutable pair of stage names plus the parameter key under which their time difference is
     * reported.
     */
    private static class StageSpec {
        private final String name;
        private final String start;
        private final String end;

        public StageSpec(String name, String start, String end) {
            this.name = name;
            this.start = start;
            this.end = end;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getName() {
            return name;
        }
    }
}
