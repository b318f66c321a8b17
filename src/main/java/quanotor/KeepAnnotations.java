package quanotor;

/**
 * Keep markers for classes that are read by reflection (Gson beans) or called from outside the SDK.
 */
public final class KeepAnnotations {
    /**
     * No retention is given, so these have class retention and cannot be seen by reflection at
     * runtime.
     */
    public @interface Keep {
    }

    public @interface KeepClass {
    }

    public @interface ClassKeepMarker {
    }
}
