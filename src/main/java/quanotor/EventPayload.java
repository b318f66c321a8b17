package quanotor;

import android.util.Log;

import com.google.gson.JsonObject;

/**
 * One EventRecord as the collector receives it (before encryption), with the device's root and
 * proxy status.
 */
final class EventPayload {
    final String eventKey;
    final String eventType;
    final int level;
    final String message;
    final String error;
    final String createTime;
    final String requestId;
    final JsonObject context;
    final JsonObject params;
    final DeviceInfo device;
    final String rootStatus;
    final String proxyStatus;

    EventPayload(EventRecord event) {
        eventKey = event.getEventKey();
        eventType = event.getEventType();
        level = event.getLevel();
        message = event.message;
        // The whole stack trace as text; null when the event has no throwable.
        error = event.getThrowable() == null ? null : Log.getStackTraceString(event.getThrowable());
        createTime = event.getCreateTimeText();
        requestId = event.getConfig().requestId;
        context = event.getConfig().params;
        params = event.getParams();
        device = event.getConfig().device;
        // Root and proxy status are read again for each payload when it is built, not when the
        // event happened.
        rootStatus = EventUploader.getRootStatus();
        proxyStatus = EventUploader.getProxyStatus();
    }
}
