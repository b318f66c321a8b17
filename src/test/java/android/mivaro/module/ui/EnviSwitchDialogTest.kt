package android.mivaro.module.ui

import android.app.Activity
import android.mivaro.module.BuildConfig
import android.mivaro.module.R
import android.mivaro.module.task.ServerConfig
import android.os.Looper
import android.os.SystemClock
import android.widget.RadioGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EnviSwitchDialogTest {
    @Test
    fun savingAnotherEnvironmentStoresTheUrlTheAccountServerReads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = EnviSwitchDialog(activity)
        dialog.showPopupWindow()
        // Showing is posted to the main looper, so idle it before looking up views.
        shadowOf(Looper.getMainLooper()).idle()
        val group = dialog.findViewById<RadioGroup>(R.id.rg_envi)
        val save = dialog.findViewById<android.view.View>(R.id.btn_save)

        // the current one (pro by default) is not saved again
        group.check(R.id.rb_pro)
        save.performClick()
        // The stored base URL gets a trailing slash.
        assertEquals(BuildConfig.SERVER_URL + "/", ServerConfig.getBaseUrl())
        assertTrue(dialog.isShowing)

        group.check(R.id.rb_dev)
        save.performClick()
        // Choosing another environment stores its URL, also with a slash added.
        assertEquals(dialog.devUrl + "/", ServerConfig.getBaseUrl())
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast())
        // the restart waits two seconds for the toast
        assertEquals(2000L, shadowOf(Looper.getMainLooper()).lastScheduledTaskTime.toMillis() - SystemClock.uptimeMillis())
    }
}
