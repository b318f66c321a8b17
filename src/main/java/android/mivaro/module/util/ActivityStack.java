package android.mivaro.module.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities in start order, and the one in front (set on resume, cleared when it
 * goes).
 */
public final class ActivityStack {

    /**
     * Built once when the class loads and shared by every caller. All methods synchronize on this
     * one instance, so they never overlap.
     */
    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Kept in add order. An activity added twice is listed twice, and removeActivity drops only
     * its first copy.
     */
    private final List<Activity> activities = new ArrayList<>();

    private Activity currentActivity;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    public synchronized void setCurrentActivity(Activity activity) {
        // Null is accepted and is the way the front activity is cleared.
        currentActivity = activity;
    }
}
