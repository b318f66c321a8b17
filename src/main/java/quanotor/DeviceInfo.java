package quanotor;

import android.os.Build;

/**
 * The device the telemetry's events come from.
 */
public class DeviceInfo {
    /**
     * Read once when the instance is made; RecordStore keeps one instance for all its records.
     */
    public final String model = Build.MODEL;
    public final String osVersion = Build.VERSION.RELEASE;
}
