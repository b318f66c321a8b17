/* Stand-in for the DouYin open SDK's telemetry event (the SDK is not served): reported into the SDK's event tracker (app.tracker). */
package com.bytedance.sdk.open.aweme.commonbase;

import app.tracker.OpenTrackerManager;

import org.json.JSONObject;

import java.util.Iterator;

public class OpenEvent {
    private final String name;
    private final JSONObject params;

    private OpenEvent(String name, JSONObject params) {
        this.name = name;
        this.params = params;
    }

    public void report() {
        OpenTrackerManager.INSTANCE.trackEvent(name, params);
    }

    public static class Builder {
        private final String name;
        private final JSONObject params = new JSONObject();

        public Builder(String name) {
            this.name = name;
        }

        public Builder param(String key, Object value) {
            try {
                params.put(key, value);
            } catch (Exception ignored) {
            }
            return this;
        }

        public Builder params(JSONObject values) {
            for (Iterator<String> it = values.keys(); it.hasNext(); ) {
                String key = it.next();
                param(key, values.opt(key));
            }
            return this;
        }

        public OpenEvent build() {
            return new OpenEvent(name, params);
        }
    }
}
