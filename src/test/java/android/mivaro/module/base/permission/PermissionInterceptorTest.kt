package android.mivaro.module.base.permission

import android.Manifest
import android.content.pm.PackageManager
import android.mivaro.module.R
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PermissionInterceptorTest {

    private lateinit var activity: AppCompatActivity
    private val events = mutableListOf<String>()

    /**
     * Logs every callback into events. intercept is what interceptDeniedNoRationale returns; true
     * suppresses the denial toast.
     */
    private inner class Recorder(private val intercept: Boolean = false) : PermissionRequestCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            events += "granted $permissions $allGranted"
        }

        override fun interceptDeniedNoRationale(deniedPermissions: List<String>, doNotAskAgain: Boolean) = intercept
        override fun onCancelSettings(deniedPermissions: List<String>): Boolean {
            events += "cancel"; return false
        }

        override fun onGotoSettings(deniedPermissions: List<String>): Boolean {
            events += "settings"; return false
        }

        override fun onFinish() {
            events += "finish"
        }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
    }

    /** Asks through the interceptor registered at start-up and answers with the given results. */
    private fun request(callback: PermissionRequestCallback, vararg answers: Pair<String, Boolean>) {
        XXPermissions.with(activity).permission(*answers.map { it.first }.toTypedArray()).request(callback)
        // Answers are looked up by permission name, not position, because the result must match
        // the array that was actually requested. first throws if an unanswered permission was
        // asked.
        val asked = shadowOf(activity).lastRequestedPermission
        val results = asked.requestedPermissions.map { p ->
            if (answers.first { it.first == p }.second) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }.toIntArray()
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results)
        // Callbacks and popups are posted to the main looper, so drain it before asserting.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Marks permissions as showing a rationale, which makes a denial temporary. Without this a
     * denial counts as permanent.
     */
    private fun rationale(vararg permissions: String) = permissions.forEach {
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, true)
    }

    /**
     * Drains every started activity, keeping only app-details settings screens by their data URI.
     */
    private fun settingsOpened() = generateSequence { shadowOf(activity).nextStartedActivity }
        .filter { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }.map { it.dataString }.toList()

    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /**
     * Fails early if the dialog is not on screen rather than reading stale text.
     */
    private fun dialogText(id: Int): String {
        assertTrue(popup().isShowing)
        return (view(id) as TextView).text.toString()
    }

    private fun view(id: Int): View = popup().contentView.findViewById<View>(id)!!

    @Test
    fun permanentDenialShowsSettingsDialogAndGoesToSettings() {
        request(Recorder(), Manifest.permission.CAMERA to false, Manifest.permission.RECORD_AUDIO to false)

        // Labels are joined with "、" and end with a space before going into fail_3.
        assertEquals(activity.getString(R.string.common_permission_fail_3, "camera、microphone "), dialogText(R.id.tv_content))
        assertEquals("Go to settings", dialogText(R.id.tv_positive))
        view(R.id.tv_positive).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("package:" + activity.packageName), settingsOpened())
        // onFinish comes before the settings callback.
        assertEquals(listOf("finish", "settings"), events)
    }

    @Test
    fun cancellingTheSettingsDialogTellsTheCallback() {
        request(Recorder(), Manifest.permission.CAMERA to false)
        // The negative button must open no settings screen.
        view(R.id.tv_negative).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("finish", "cancel"), events)
        assertEquals(emptyList<String>(), settingsOpened())
    }

    @Test
    fun temporaryDenialOfSeveralToastsUnlessIntercepted() {
        // Both denials are temporary. Denying several shows the fail_1 toast.
        rationale(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        request(Recorder(), Manifest.permission.CAMERA to false, Manifest.permission.RECORD_AUDIO to false)
        assertEquals(activity.getString(R.string.common_permission_fail_1), toastText())

        ShadowToast.reset()
        // Intercepting suppresses the toast, but onFinish still runs for each request.
        request(Recorder(intercept = true), Manifest.permission.CAMERA to false, Manifest.permission.RECORD_AUDIO to false)
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals(listOf("finish", "finish"), events)
    }

    @Test
    fun singleTemporaryDenialToastsOnlyForBackgroundLocation() {
        // Only background location gets a toast for a single temporary denial. Camera alone gets
        // none.
        rationale(Permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA)
        request(Recorder(), Manifest.permission.CAMERA to false)
        assertEquals(0, ShadowToast.shownToastCount())

        request(Recorder(), Permission.ACCESS_BACKGROUND_LOCATION to false)
        assertEquals(activity.getString(R.string.common_permission_fail_4), toastText())
    }

    @Test
    fun partialGrantReportsGrantedThenDenied() {
        rationale(Manifest.permission.RECORD_AUDIO)
        // onGranted lists only the granted permission, with allGranted false, and finish follows.
        request(Recorder(), Manifest.permission.CAMERA to true, Manifest.permission.RECORD_AUDIO to false)
        assertEquals(listOf("granted [android.permission.CAMERA] false", "finish"), events)
    }

    @Test
    fun tipGroupsLabelsAndFallsBackToGenericText() {
        val interceptor = PermissionInterceptor()
        val tip = { list: List<String> -> interceptor.buildPermissionTip(activity, list) }

        // Fine and background location merge into one "location" label, while background alone has
        // its own. Read and write storage merge, unknown names are dropped, and with nothing known
        // the generic fail_2 text is used. An empty list leaves no unfilled placeholder.
        assertEquals(activity.getString(R.string.common_permission_fail_3, "location "),
            tip(listOf(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_BACKGROUND_LOCATION)))
        assertEquals(activity.getString(R.string.common_permission_fail_3, "background location "),
            tip(listOf(Permission.ACCESS_BACKGROUND_LOCATION)))
        assertEquals(activity.getString(R.string.common_permission_fail_3, "storage、camera "),
            tip(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.UNKNOWN", Manifest.permission.CAMERA)))
        assertEquals(activity.getString(R.string.common_permission_fail_2), tip(listOf("android.permission.UNKNOWN")))
        assertFalse(tip(emptyList()).contains("%"))
    }

    /**
     * The toast text is read from the message view of its custom layout.
     */
    private fun toastText(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
}
