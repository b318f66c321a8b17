package android.mivaro.module.base

import android.app.Activity
import android.content.Intent
import android.mivaro.module.R
import android.mivaro.module.util.StatusBarUtils
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    /**
     * Records each lifecycle hook by name, so the test can check the order they run in. The
     * status_bar layout supplies view_status_bar.
     */
    class Screen : BaseActivity() {
        val calls = mutableListOf<String>()
        override fun getLayoutId() = R.layout.status_bar
        override fun beforeSetContentView() { calls += "before" }
        override fun initViews() { calls += "views" }
        override fun bindEvents() { calls += "events" }
        override fun loadData() { calls += "load" }
        override fun subscribeData() { calls += "subscribe" }
        override fun initData() { calls += "data" }
        override fun onResultCallback() { calls += "result" }
        override fun onClick(v: View?) {}
        fun loading(show: Boolean) = if (show) showLoadingDialog() else dismissDialog()
    }

    @Test
    fun screenRunsItsHooksInOrderSizesTheStatusBarAndHandsOnResults() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // The hooks run once each at creation, in exactly this order.
        assertEquals(listOf("before", "views", "events", "load", "subscribe", "data"), screen.calls)
        // The status-bar placeholder is sized to the system status bar height.
        assertEquals(StatusBarUtils.getStatusBarHeight(screen), screen.findViewById<View>(R.id.view_status_bar)!!.layoutParams.height)

        val started = Intent("pick")
        screen.startActivityForResult(started, 7)
        // A cancelled result must not reach onResultCallback. Only the RESULT_OK one counts, hence
        // 1.
        shadowOf(screen).receiveResult(started, Activity.RESULT_CANCELED, null)
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, null)
        assertEquals(1, screen.calls.count { it == "result" })

        // Show and dismiss act on the same dialog, so getLatestDialog sees both states.
        screen.loading(true)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        screen.loading(false)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun densityFollowsA360dpDesignWidth() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val width = screen.resources.displayMetrics.widthPixels
        BaseActivity.adjustDensity(screen, screen.application)
        // The density is widthPixels / 360, e.g. 1080 px wide gives 3.0. It is applied to both the
        // activity's and the application's resources.
        assertEquals(width / 360f, screen.resources.displayMetrics.density, 0.0001f)
        assertEquals(width / 360f, screen.application.resources.displayMetrics.density, 0.0001f)
    }
}
