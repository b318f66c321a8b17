package app.lifecycle

import android.app.Activity
import android.mivaro.module.util.ActivityStack
import com.mivaro.sdk.countly.EventSink
import com.mivaro.sdk.countly.EventSinkRegistry
import com.mivaro.smartlife.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The trackers that the app's start-up registers see its activities. */
@RunWith(RobolectricTestRunner::class)
class ActivityTrackingTest {

    @Test
    fun trackersFollowTheActivities() {
        val events = mutableListOf<String>()
        // Events are recorded as "key name" so they can be matched against the strings checked
        // after stop.
        EventSinkRegistry.getInstance().setSink(object : EventSink {
            override fun sendEvent(key: String, name: String) { events.add("$key $name") }
            override fun trackActivity(name: String, type: String) {}
        })
        val changes = mutableListOf<Activity?>()
        // This listener is on a singleton, so the finally block resets it to null. Otherwise it
        // would outlive this test.
        ActivityLifecycleTracker.getInstance().setBackgroundCallback(object : ActivityLifecycleTracker.ActivityLifecycleListener {
            override fun onActivityChanged(current: Activity?, next: Activity) { changes.add(next) }
            override fun onEnterForeground(activity: Activity) {}
            override fun onEnterBackground(activity: Activity) {}
        })
        try {
            // setup() drives create, start and resume. The tracker must report exactly one change,
            // to the splash, and be in the foreground.
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
            assertSame(splash.get(), ActivityStack.getInstance().currentActivity)
            assertEquals(listOf(splash.get()), changes)
            assertTrue(ActivityLifecycleTracker.getInstance().isInForeground)

            // Once the only activity has paused and stopped, the stack has no current activity.
            splash.pause().stop()
            assertNull(ActivityStack.getInstance().currentActivity)
            assertTrue(events.containsAll(listOf("SplashActivity onResume", "SplashActivity onPause")))
        } finally {
            ActivityLifecycleTracker.getInstance().setBackgroundCallback(null)
        }
    }
}
