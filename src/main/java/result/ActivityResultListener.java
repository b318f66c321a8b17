package result;

/**
 * A screen that is told when an activity it started comes back with a result.
 */
public interface ActivityResultListener {

    /**
     * Carries no data, so the listener has to look up what changed itself.
     */
    void onResultCallback();
}
