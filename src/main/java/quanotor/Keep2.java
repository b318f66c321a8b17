package quanotor;

/**
 * Keep markers of the telemetry classes.
 */
public final class Keep2 {
    public @interface RetainedMarker {
    }

    public @interface ClassKeepMarker {
    }
}
