package android.mivaro.module.util

import android.app.Activity

/** The app's live activities and the one in front, kept by app.lifecycle.ActivityLifecycleTracker. */
class ActivityStack private constructor() {
    private val activities = mutableListOf<Activity>()

    /** The resumed activity; null while none is in front. */
    var currentActivity: Activity? = null

    @Synchronized
    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    @Synchronized
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    companion object {
        private val instance = ActivityStack()

        @JvmStatic
        fun getInstance() = instance
    }
}
