/*
 * Immutable stage name paired with a millisecond timestamp, taken from the clock or supplied by a
 * caller, and serialized under point and time.
 */
package com.bytedance.sdk.open.aweme.commonbase.extradata;

import com.google.gson.annotations.SerializedName;

public class TimePoint {
    @SerializedName("point")
    private String point;
    @SerializedName("time")
    private long time;

    public TimePoint(String point, long timestamp) {
        this.point = point;
        time = timestamp;
    }

    public String getPoint() {
        return point;
    }

    public long getTime() {
        return time;
    }
}
