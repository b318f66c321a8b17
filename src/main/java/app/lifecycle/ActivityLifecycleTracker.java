/*
 * A single shared instance receives Android activity lifecycle callbacks and keeps ActivityStack
 * in step with them. Creation and destruction add and remove each activity from the stack and hook
 * up fragment lifecycle tracking. Start and stop events are counted to detect the whole app
 * entering the foreground or background. Resume and pause events set the current activity and the
 * flag behind isInForeground. An optional listener is told about activity switches and foreground
 * and background changes.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.mivaro.module.base.lifecycle.FragmentLifecycle;
import android.mivaro.module.util.ActivityStack;
import android.mivaro.module.util.LogUtil;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 监听Activity生命周期，并维护Activity Stack
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private final static String TAG = ActivityLifecycleTracker.class.getSimpleName();
    private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    /**
     * Number of activities between onActivityStarted and onActivityStopped. Only the 0→1 and 1→0
     * transitions raise events: A starts (1, foreground), B starts (2), A stops (1), and no
     * background event fires.
     */
    private int startedCount = 0;
    /**
     * Set to 1 on resume and to 0 on pause, so it reads 0 in the gap between one activity pausing
     * and the next one resuming.
     */
    private int resumedFlag = 0;
    /**
     * At most one listener, which may be null; setBackgroundCallback replaces it.
     */
    private ActivityLifecycleListener backgroundCallback;

    public interface ActivityLifecycleListener{
        void onActivityChanged(@Nullable Activity current, Activity next);
        void onEnterForeground(Activity activity);
        void onEnterBackground(Activity activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        LogUtil.log(TAG, "onActivityCreated: " + activity.toString());
        ActivityStack.getInstance().addActivity(activity);
        // Only AppCompatActivity exposes a support fragment manager. Passing true also tracks
        // nested child fragments.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(FragmentLifecycle.getInstance(), true);
        }
    }


    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        LogUtil.log(TAG, "onActivityDestroyed: " + activity.toString());
        ActivityStack.getInstance().removeActivity(activity);
        // Mirrors the registration in onActivityCreated, so only AppCompatActivity instances are
        // unregistered.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getSupportFragmentManager()
                    .unregisterFragmentLifecycleCallbacks(FragmentLifecycle.getInstance());
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        resumedFlag = 0;
        LogUtil.log(TAG, "onActivityPaused: " + activity.toString());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumedFlag = 1;
        LogUtil.log(TAG, "onActivityResumed: " + activity.toString());
        if(null != backgroundCallback) {
            // The listener must run before setCurrentActivity so it receives the previous
            // activity. That value is null if onActivityStopped cleared it, for example when the
            // app returns from the background.
            backgroundCallback.onActivityChanged(ActivityStack.getInstance().getCurrentActivity(), activity);
        }
        ActivityStack.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        LogUtil.log(TAG, "onActivityStarted: " + activity.toString());
        startedCount++;
        // 第一个Activity启动，应用进入前台
        if(1 == startedCount){
            if(null != backgroundCallback){
               backgroundCallback.onEnterForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        LogUtil.log(TAG, "onActivityStopped: " + activity.toString());
        startedCount--;
        // 最后一个Activity停止，应用进入后台
        if(0 == startedCount){
            if(null != backgroundCallback){
                backgroundCallback.onEnterBackground(activity);
            }
        }
        // Clears the current activity only if it is the one stopping. If B resumed before A
        // stopped, the current activity is already B and stays B.
        if(activity == ActivityStack.getInstance().getCurrentActivity()){
            ActivityStack.getInstance().setCurrentActivity(null);
        }
    }

    public static ActivityLifecycleTracker getInstance(){
        return INSTANCE;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        LogUtil.log(TAG, "onActivitySaveInstanceState: " + activity.toString());
    }

    public void setBackgroundCallback(ActivityLifecycleListener lifecycleCallback){
        this.backgroundCallback = lifecycleCallback;
    }

    public boolean isInForeground(){
        // True only while the last event was a resume and not a pause.
        return 0 < resumedFlag;
    }

}
