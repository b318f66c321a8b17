package com.mivaro.feature.connect.qr

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.util.Size
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.mivaro.smartlife.sdk.qrcodecore_camerax.R
import com.therouter.TheRouter
import device.camera.CameraStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The scan screen opened by its route, with the camera stand-in showing pictures of QR codes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = [app.scan.ShadowYuvImage::class])
class QRDeviceScanTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val camera = CameraStandIn(Size(640, 480))

    @Before
    fun setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        ProcessCameraProvider.configureInstance(camera.config())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        ProcessCameraProvider.getInstance(app).get().shutdownAsync().get()
    }

    private fun openScreen(): Activity {
        TheRouter.build("/connect/device/productQR").withInt("scanType", 0).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(QRDeviceScanActivity::class.java, intent).setup().get()
    }

    /** Shows the picture once the camera is bound, as a phone held upright gives it (sensor turned 90°). */
    private fun show(picture: Bitmap, rotation: Int = 90) {
        val end = SystemClock.uptimeMillis() + 10_000
        while (!camera.show(picture, rotation)) {
            check(SystemClock.uptimeMillis() < end) { "the camera was not bound" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    /** A white upright 480x640 picture with a QR code of each text, 170 px wide, centred at each point. */
    private fun picture(vararg codes: Pair<String, IntArray>): Bitmap {
        val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        for ((text, centre) in codes) {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 170, 170)
            for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
                if (matrix[x, y]) bitmap.setPixel(centre[0] - 85 + x, centre[1] - 85 + y, Color.BLACK)
            }
        }
        return bitmap
    }

    private fun overlay(activity: Activity): View = activity.findViewById<View>(R.id.graphic_overlay)!!

    /** Where a point of the 480x640 frame lies on the overlay (centre crop, as the overlay draws it). */
    private fun onOverlay(view: View, x: Int, y: Int): FloatArray {
        val scale = maxOf(view.width / 480f, view.height / 640f)
        return floatArrayOf(x * scale - (480 * scale - view.width) / 2, y * scale - (640 * scale - view.height) / 2)
    }

    private fun tap(view: View, point: FloatArray) {
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, point[0], point[1], 0))
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aDeviceCodeInTheFrameIsTheScreensResult() {
        val activity = openScreen()
        show(picture("https://x.app.vendor.example/?model=abc" to intArrayOf(240, 320)))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("https://x.app.vendor.example/?model=abc", shadowOf(activity).resultIntent.getStringExtra("result"))
    }

    @Test
    fun twoCodesShowTwoArrowsAndATapReportsThatCode() {
        val activity = openScreen()
        show(picture("https://a.app.vendor.example/?model=one" to intArrayOf(150, 200), "https://b.app.vendor.example/?model=two" to intArrayOf(330, 460)))
        assertFalse(activity.isFinishing)
        val view = overlay(activity)
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(drawn))
        val arrow = Color.rgb(46, 204, 113)
        for (centre in listOf(onOverlay(view, 150, 200), onOverlay(view, 330, 460))) {
            assertEquals(arrow, drawn.getPixel(centre[0].toInt(), centre[1].toInt()))
        }
        tap(view, onOverlay(view, 330, 460))
        assertEquals("https://b.app.vendor.example/?model=two", shadowOf(activity).resultIntent.getStringExtra("result"))
    }
}
