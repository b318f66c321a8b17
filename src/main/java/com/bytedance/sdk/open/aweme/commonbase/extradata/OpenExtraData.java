/*
 * Carries a list of stage time points and a JSON object of report parameters through the call, and
 * can be serialized to and from JSON under the names in its SerializedName annotations. Adding a
 * time point immediately triggers a timeline report through ExtraDataUtils.reportStage.
 */
package com.bytedance.sdk.open.aweme.commonbase.extradata;

import com.bytedance.sdk.open.aweme.utils.JsonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONObject;

public class OpenExtraData {
    @SerializedName("open_time_points")
    private ArrayList<TimePoint> timePoints = new ArrayList<TimePoint>();
    @SerializedName("open_mob_params")
    private JSONObject mobParams = new JSONObject();
    /**
     * Set by completeWithError so the completion fields are recorded once; it is serialized too,
     * so an instance rebuilt by fromJson keeps it.
     */
    @SerializedName("open_is_processed")
    public boolean isProcessed = false;

    public OpenExtraData() {
    }

    /**
     * Returns null when parsing throws, so callers must handle a null result.
     */
    public static OpenExtraData fromJson(String jsonArray) {
        try {
            return JsonUtils.fromJson(jsonArray, OpenExtraData.class);
        } catch (Exception e) {

        }
        return null;
    }
    
    public void putInt(String key, int value) {
        try {
            mobParams.put(key, value);
        } catch (Exception e) {

        }
    }

    /**
     * A failing put is ignored, leaving the parameters unchanged.
     */
    public void putString(String key, String value) {
        try {
            mobParams.put(key, value);
        } catch (Exception e) {
        }
    }

    /**
     * Returns an empty string instead of throwing if serialization fails.
     */
    public String toJson() {
        try {
            return JsonUtils.toJson(this);
        } catch (Exception e) {
            return "";
        }
    }

    public JSONObject getMobParams() {
        return mobParams;
    }

    public void addTimePoint(TimePoint timePoint) {
        this.timePoints.add(timePoint);
        // 添加时间点的同时触发上报
        ExtraDataUtils.reportStage(this, timePoint);
    }

    public ArrayList<TimePoint> getTimePoints() {
        return timePoints;
    }

    public void recordTimePoint(String stage) {
        addTimePoint(new TimePoint(stage, System.currentTimeMillis()));
    }
}
