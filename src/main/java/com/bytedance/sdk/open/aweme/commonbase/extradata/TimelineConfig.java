/*
 * Settings-backed list of extra stage pairs; for each pair, appendTimeline reports end minus start
 * under paramKey when both stages were recorded.
 */
package com.bytedance.sdk.open.aweme.commonbase.extradata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimelineConfig {
    @SerializedName("custom_duration_stage")
    public ArrayList<Stage> stages = new ArrayList<>();

    public class Stage {
        @SerializedName("start")
        public String start;
        @SerializedName("end")
        public String end;
        @SerializedName("param_key")
        public String paramKey;
    }
}
