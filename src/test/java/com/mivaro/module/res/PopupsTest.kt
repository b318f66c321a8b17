package com.mivaro.module.res

import android.mivaro.module.util.permission.PermissionCallback
import android.mivaro.module.util.permission.PermissionDialogHelper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivaro.sdk.countly.EventSink
import com.mivaro.sdk.countly.EventSinkRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PopupsTest {

    private lateinit var activity: AppCompatActivity
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // The activity is made visible so popups have a window to attach to.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        // Events are recorded as "key:name". The registry is shared, so tearDown clears the sink
        // to keep other tests free of it.
        EventSinkRegistry.getInstance().setSink(object : EventSink {
            override fun sendEvent(key: String, name: String) {
                events += "$key:$name"
            }

            override fun trackActivity(name: String, type: String) {}
        })
    }

    @After
    fun tearDown() = EventSinkRegistry.getInstance().setSink(null)

    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    private fun view(id: Int): View = popup().contentView.findViewById<View>(id)!!

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun click(id: Int) {
        view(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun prePermissionDialogShowsTextAndCallsBack() {
        PermissionDialogHelper.showDialog(activity, "We need the camera to scan codes",
            PermissionCallback { events += "negative" }, PermissionCallback { events += "positive" })
        ShadowLooper.idleMainLooper()

        assertTrue(popup().isShowing)
        assertEquals("We need the camera to scan codes", text(R.id.tv_content))
        assertEquals("Next", text(R.id.tv_positive))
        assertEquals("Cancel", text(R.id.tv_negative))
        click(R.id.tv_positive)
        // The click is tracked before the callback runs. The key is the dialog's class path with
        // slashes, and the name is the view id's name.
        assertEquals(listOf("com/mivaro/module/res/BottomPermissionDialog:tv_positive", "positive"), events)
    }

    @Test
    fun confirmWithoutNegativeLabelHidesItAndRepeatedTapsCountOnce() {
        val dialog = CenterConfirmDialog(activity)
        // A null negative label hides that button.
        dialog.configureAndShow("Delete?", "OK", null, positiveCallback = { events += "ok"; dismiss() })
        ShadowLooper.idleMainLooper()

        assertEquals(View.GONE, view(R.id.tv_negative).visibility)
        // Two quick clicks must give one tracked event and one callback.
        view(R.id.tv_positive).performClick()
        view(R.id.tv_positive).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("com/mivaro/module/res/CenterConfirmDialog:tv_positive", "ok"), events)
        // SystemClock.sleep moves Robolectric's clock. After 500 ms and an idle, the dismiss asked
        // for in the callback has taken effect.
        SystemClock.sleep(500)
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun confirmDialogWithTitleAndNoNegativeCallbackStaysOpen() {
        val dialog = BottomConfirmDialog(activity)
        // Only a positive callback is given. Tapping the negative button is still tracked, but it
        // leaves the dialog open.
        dialog.show("Title", "Body", "Yes", "No", { it.dismiss() })
        ShadowLooper.idleMainLooper()

        assertEquals("Title", text(R.id.tv_title))
        assertEquals(View.VISIBLE, view(R.id.tv_title).visibility)
        click(R.id.tv_negative)
        assertTrue(dialog.isShowing)
        assertEquals(listOf("com/mivaro/module/res/BottomConfirmDialog:tv_negative"), events)
    }

    @Test
    fun titleKnowDialogShowsTitleAndCallsBack() {
        // The trailing lambda is the callback for the positive button.
        CenterTitleKnowDialog(activity).configureAndShow("Notice", "Read this", "Got it") { events += "known" }
        ShadowLooper.idleMainLooper()

        assertEquals("Notice", text(R.id.tv_title))
        assertEquals("Read this", text(R.id.tv_content))
        click(R.id.tv_positive)
        assertEquals("known", events.last())
    }
}
