/*
 * Holds the per-payment request fields, a device description, a JSON object for extra parameters,
 * and a request id that is fixed once the constructor has run.
 */
package quanotor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.UUID;

public class PayContext {
    public String bizParam;
    public String extraInfo;
    public String merchantNo;
    public String orderId;
    public String appKey;
    public String sign;
    public String rebinding;
    @NonNull
    public final JsonObject params;
    @NonNull
    public final DeviceInfo device;
    public final String requestId;

    public PayContext(@NonNull DeviceInfo device, @Nullable String requestId) {
        new HashMap<>();
        params = new JsonObject();
        this.device = device;

        // TextUtils.isEmpty treats null and the empty string alike, so either one makes the
        // context get a fresh random UUID as its request id.
        if (TextUtils.isEmpty(requestId)) {
            this.requestId = UUID.randomUUID().toString();
        } else {
            this.requestId = requestId;
        }
    }
}
