package com.mivaro.smartlife.task;

import android.mivaro.module.task.BaseTask;

import androidx.annotation.NonNull;

/**
 * Simple task to support the blocking task or not.
 */
public class SimpleTask extends BaseTask {


    /**
     * The TAG of this class.
     */
    private static final String TAG = SimpleTask.class.getSimpleName();


    /**
     * This class constructor.
     *
     * @param key The key of task.
     */
    public SimpleTask(@NonNull final String key) {
        // Defaults to a task that is not blocked.
        super(key, false);
    }


    /**
     * This class constructor.
     *
     * @param key       The key of task.
     * @param isBlocked Is this task blocked ?
     */
    public SimpleTask(@NonNull final String key, final boolean isBlocked) {
        // The key and blocking flag are handed straight to BaseTask, which keeps them.
        super(key, isBlocked);
    }


    /**
     * Run the real task
     *
     * @param key The task key.
     */
    @Override
    protected void runTask(@NonNull final String key) {
    }
}
