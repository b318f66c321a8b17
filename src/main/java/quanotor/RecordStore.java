package quanotor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;

/**
 * Makes the records (LogConfigLoader) of an EventPool. Creating it gives the telemetry the
 * context whose preferences keep the log config.
 */
public final class RecordStore {
    private final DeviceInfo deviceInfo = new DeviceInfo();

    static RecordStore create(@NonNull Context context, @Nullable String tag, @NonNull String baseDir, @NonNull String filePrefix) {
        // The application context is stored, not the one given, so no Activity is held. Each
        // create replaces the context stored before.
        HttpClient.Holder.INSTANCE.configStore.context = context.getApplicationContext();
        return new RecordStore();
    }

    /**
     * A new record whose events carry bizCode among their context params (when given).
     */
    LogConfigLoader newRecord(@Nullable String bizCode) {
        // singletonMap is immutable. A null bizCode passes null instead of a map.
        return new LogConfigLoader(deviceInfo, null)
                .withParams(bizCode == null ? null : Collections.singletonMap("bizCode", bizCode));
    }
}
