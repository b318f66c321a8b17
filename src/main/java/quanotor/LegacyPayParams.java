/*
 * Wraps a mutable string map of payment parameters, seeded with four keys mapped to empty strings
 * and extended through the chainable put. migrateSessionKey rewrites an H5-mode entry so its
 * sessionKey value moves to ptKey.
 */
package quanotor;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@Deprecated
@KeepAnnotations.ClassKeepMarker
public final class LegacyPayParams {
    public final Map<String, String> params = new HashMap<>();

    @Deprecated
    public LegacyPayParams() {
        UUID.randomUUID().toString();
        this.params.put("merchantNo", "");
        this.params.put("orderId", "");
        this.params.put("ptKey", "");
        this.params.put("bizName", "");
    }

    @Deprecated
    public void migrateSessionKey() {
        // Acts only when mode is H5 and sessionKey is neither null nor empty, then removes both
        // keys and overwrites ptKey; otherwise the map is left as it is, so a second call changes
        // nothing.
        if ("H5".equals(this.params.get("mode"))) {
            String sessionKey = this.params.get("sessionKey");
            if (!TextUtils.isEmpty(sessionKey)) {
                this.params.remove("mode");
                this.params.remove("sessionKey");
                this.params.put("ptKey", sessionKey);
            }
        }
    }

    @Deprecated
    public Map<String, String> getParams() {
        // Returns the live map rather than a copy, so the caller's edits change these parameters
        // directly.
        return this.params;
    }

    @Deprecated
    public LegacyPayParams put(String key, String value) {
        this.params.put(key, value);
        return this;
    }
}
