/*
 * Turns Android activity lifecycle callbacks into events for whatever EventSink the
 * EventSinkRegistry currently holds. Callbacks arrive only once this single instance is registered
 * with an Application. A stack of live activities sets apart the first creation and the last
 * destruction, which are reported as app start and exit, from ordinary creates and destroys.
 * Resumes and pauses are reported as they arrive.
 */
package com.mivaro.sdk.countly;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Stack;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities that have been created and not yet destroyed; an empty stack means no activity is
     * alive.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityLifecycleTracker() {}

    /**
     * Fetches the sink on every call, so a later setSink takes effect at once; with no sink the
     * event is dropped.
     */
    private void reportEvent(String key, String name) {
        EventSink sink = EventSinkRegistry.getInstance().getSink();
        if (sink != null) {
            sink.sendEvent(key, name);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Checked before the push, so only the first activity created reports AppStart.
        if (activityStack.isEmpty()) {
            reportEvent("MainApplication","AppStart");
        } else {
            reportEvent(activity.getClass().getSimpleName(), "onCreate");
        }
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        reportEvent(activity.getClass().getSimpleName(), "onResume");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        reportEvent(activity.getClass().getSimpleName(), "onPause");
    }
    
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }
    
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Removed before the check, so destroying the last activity reports exit instead of
        // onDestroy.
        activityStack.remove(activity);
        if (activityStack.isEmpty()) {
            reportEvent("MainApplication","MainApplication_AppExit");
        } else {
            reportEvent(activity.getClass().getSimpleName(), "onDestroy");
        }
    }

    private String joinKeys(String key, String action) {
        return key + "_" + action;
    }

    private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

    public static ActivityLifecycleTracker getInstance() {
        return INSTANCE;
    }
}
