package quanotor;

/**
 * Keep markers of the telemetry classes.
 */
public final class TelemetryKeep {
    /**
     * No retention is given, so these have class retention and cannot be seen by reflection at
     * runtime.
     */
    public @interface RetainedMarker {
    }

    public @interface ClassKeepMarker {
    }
}
