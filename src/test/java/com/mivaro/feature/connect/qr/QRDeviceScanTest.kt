package com.mivaro.feature.connect.qr

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.mivaro.smartlife.connect.R as ConnectR
import com.mivaro.smartlife.sdk.qrcodecore_camerax.R
import com.mivaro.tools.step.qrcodecore.ui.cameraX.CameraxScanFragment
import com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay.GraphicOverlay
import com.therouter.TheRouter
import device.camera.CameraStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The scan screen opened by its route, with the camera stand-in showing pictures of QR codes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = [app.scan.ShadowYuvImage::class])
class QRDeviceScanTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val camera = CameraStandIn(Size(640, 480))

    @Before
    fun setUp() {
        ProcessCameraProvider.configureInstance(camera.config())
    }

    @After
    fun tearDown() {
        ProcessCameraProvider.getInstance(app).get().shutdownAsync().get()
    }

    private fun openScreen(scanType: Int = 0, scanConfig: Bundle? = null, grant: Boolean = true): Activity {
        // With grant false, CAMERA is left ungranted, so the screen shows its explanation popup
        // first.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        TheRouter.build("/connect/device/productQR").withString("qrPositionUrl", "https://help.example/qr")
            .withInt("scanType", scanType).withBundle("scanConfig", scanConfig).navigation(app)
        // The route starts the screen through the application. The intent it started is taken and
        // used to build the activity, so the extras arrive as the route set them.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(QRDeviceScanActivity::class.java, intent).setup().get()
    }

    /** Shows the picture once the camera is bound, as a phone held upright gives it (sensor turned 90°). */
    private fun show(picture: Bitmap, rotation: Int = 90) {
        // camera.show returns false until the screen has bound the camera. It is retried for up to
        // 10 s. The main looper is idled each time so binding callbacks run, and the sleep gives
        // the camera's own threads time.
        val end = SystemClock.uptimeMillis() + 10_000
        while (!camera.show(picture, rotation)) {
            check(SystemClock.uptimeMillis() < end) { "the camera was not bound" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // A final idle delivers whatever the decoder posted back to the main thread.
        ShadowLooper.idleMainLooper()
    }

    /** A white upright 480x640 picture with a QR code of each text, 170 px wide, centred at each point. */
    private fun picture(vararg codes: Pair<String, IntArray>): Bitmap {
        val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        for ((text, centre) in codes) {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 170, 170)
            for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
                // The offset 85 is half of 170, so the code is centred on the point. For a centre
                // of (240, 320), the code covers x 155..324 and y 235..404. Codes must lie wholly
                // inside the picture, or setPixel throws.
                if (matrix[x, y]) bitmap.setPixel(centre[0] - 85 + x, centre[1] - 85 + y, Color.BLACK)
            }
        }
        return bitmap
    }

    private fun overlay(activity: Activity): View = activity.findViewById<View>(R.id.graphic_overlay)!!

    /** Where a point of the 480x640 frame lies on the overlay (centre crop, as the overlay draws it). */
    private fun onOverlay(view: View, x: Int, y: Int): FloatArray {
        // For a centre crop, the scale is the larger ratio so the frame covers the whole view, and
        // the overflow is cut equally from both sides. For a 360x600 view: scale = 0.9375, the
        // frame is 450 wide, so 45 px is cut each side, and (240, 320) lands at (180, 300).
        val scale = maxOf(view.width / 480f, view.height / 640f)
        return floatArrayOf(x * scale - (480 * scale - view.width) / 2, y * scale - (640 * scale - view.height) / 2)
    }

    private fun tap(view: View, point: FloatArray) {
        touch(view, MotionEvent.ACTION_DOWN, point)
        touch(view, MotionEvent.ACTION_UP, point)
    }

    private fun touch(view: View, action: Int, vararg points: FloatArray) {
        // Each pointer's id is its index, so the second finger keeps id 1 from its down event
        // through its up event.
        val properties = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it][0]; y = points[it][1]; pressure = 1f; size = 1f } }
        val time = SystemClock.uptimeMillis()
        // Every pointer is passed in one event, so multi-touch moves carry both fingers. The idle
        // lets anything posted by the touch run.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theCameraStartsOnceAllowedAndADeviceCodeInTheFrameIsTheScreensResult() {
        val activity = openScreen(grant = false)
        // The explanation must show before any permission is requested.
        assertEquals(app.getString(ConnectR.string.qr_scan_camera_reason), (popupView(ConnectR.id.tv_content) as TextView).text)
        assertNull(shadowOf(activity).lastRequestedPermission)
        popupView(ConnectR.id.tv_positive).performClick()
        ShadowLooper.idleMainLooper()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // Without the permission the camera is never bound, so a picture is refused at once.
        assertFalse(camera.show(picture(), 90))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric does not answer the request itself. The test grants CAMERA and delivers the
        // result by hand.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        show(picture("https://x.app.vendor.example/?model=abc" to intArrayOf(240, 320)), 270)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("https://x.app.vendor.example/?model=abc", shadowOf(activity).resultIntent.getStringExtra("result"))
    }

    private fun popupView(id: Int): View = shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id)!!

    @Test
    fun cancelOnTheCameraExplanationClosesTheScreen() {
        val activity = openScreen(grant = false)
        popupView(ConnectR.id.tv_negative).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun backAndTheWhereIsTheCodeLinkWork() {
        val activity = openScreen()
        activity.findViewById<View>(ConnectR.id.tv_where_qrcode)!!.performClick()
        assertEquals(Uri.parse("https://help.example/qr"), shadowOf(app).nextStartedActivity.data)
        activity.findViewById<View>(ConnectR.id.iv_left)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBarcodeIsTheResultWhenTheScreenReadsBarcodesUnfiltered() {
        // With scanType 2 and the filter off, any decoded barcode text becomes the result, not
        // only device links.
        val activity = openScreen(scanType = 2, scanConfig = Bundle().apply { putBoolean("isFilterEnable", false) })
        val barcode = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val matrix = Code128Writer().encode("SN-0042-A", BarcodeFormat.CODE_128, 300, 80)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            // The 300x80 barcode is placed at (90, 280), so it spans x 90..389 and y 280..359,
            // inside the 480x640 picture.
            if (matrix[x, y]) barcode.setPixel(90 + x, 280 + y, Color.BLACK)
        }
        show(barcode)
        assertEquals("SN-0042-A", shadowOf(activity).resultIntent.getStringExtra("result"))
    }

    @Test
    fun aCodeThatIsNoDeviceLinkLeavesTheScreenScanning() {
        val activity = openScreen()
        // Plain text is not a device link, so the screen keeps scanning instead of finishing.
        show(picture("just some text" to intArrayOf(240, 320)))
        assertFalse(activity.isFinishing)
        // The looper clock moves on 2 s, so anything the screen delays after a rejected code has
        // run before the next code is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        show(picture("https://x.app.vendor.example/?model=abc" to intArrayOf(240, 320)))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun torchPinchZoomAndTapToFocusReachTheCamera() {
        val activity = openScreen()
        show(picture())
        val view = overlay(activity)
        // the torch icon: centred 54 dp above the bottom of the square scan frame that starts at the guideline
        val frameTop = activity.findViewById<View>(ConnectR.id.guideline)!!.top
        // At mdpi, 1 dp is 1 px, so dp offsets are used as pixels. The frame's side is the view
        // width less 60. For a 360 px wide view, the torch sits at frameTop + 246.
        val torch = floatArrayOf(view.width / 2f, frameTop + view.width - 60f - 54f)
        tap(view, torch)
        assertEquals(TorchState.ON, camera.cameraInfo.torchState.value)
        // A second tap on the same spot turns the torch back off.
        tap(view, torch)
        assertEquals(TorchState.OFF, camera.cameraInfo.torchState.value)

        // A pinch outwards: the fingers start 200 px apart and end 400 px apart, which must raise
        // the zoom ratio above 1.
        touch(view, MotionEvent.ACTION_DOWN, floatArrayOf(180f, 220f))
        touch(view, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), floatArrayOf(180f, 220f), floatArrayOf(180f, 420f))
        touch(view, MotionEvent.ACTION_MOVE, floatArrayOf(180f, 170f), floatArrayOf(180f, 470f))
        touch(view, MotionEvent.ACTION_MOVE, floatArrayOf(180f, 120f), floatArrayOf(180f, 520f))
        touch(view, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), floatArrayOf(180f, 120f), floatArrayOf(180f, 520f))
        touch(view, MotionEvent.ACTION_UP, floatArrayOf(180f, 120f))
        assertTrue(camera.cameraInfo.zoomState.value!!.zoomRatio > 1f)

        assertNull(camera.lastFocus)
        // The tap is away from the torch. The focus request reaches the camera only after the
        // looper clock moves on, so 500 ms are idled.
        tap(view, floatArrayOf(100f, 560f))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotNull(camera.lastFocus)
    }

    @Test
    fun twoCodesShowTwoArrowsAndATapReportsThatCode() {
        val activity = openScreen()
        show(twoCodes)
        // With two codes in view, the screen must not choose one itself. It marks both and waits
        // for a tap.
        assertFalse(activity.isFinishing)
        val view = overlay(activity)
        assertArrowsOnTheTwoCodes(view)
        // The tap lands on where the second code's centre falls on the overlay after the centre
        // crop.
        tap(view, onOverlay(view, 330, 460))
        assertEquals("https://b.app.vendor.example/?model=two", shadowOf(activity).resultIntent.getStringExtra("result"))
    }

    /**
     * The codes are centred at (150, 200) and (330, 460). They span x 65..235 and 245..415, so
     * they do not overlap.
     */
    private val twoCodes get() = picture("https://a.app.vendor.example/?model=one" to intArrayOf(150, 200), "https://b.app.vendor.example/?model=two" to intArrayOf(330, 460))

    private fun assertArrowsOnTheTwoCodes(view: View) {
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // as its parent draws it: the layer the overlay opens is closed after it
        val canvas = Canvas(drawn)
        canvas.restoreToCount(canvas.save().also { view.draw(canvas) })
        // Each code's centre must be painted in the arrow colour on the overlay.
        val arrow = Color.rgb(46, 204, 113)
        for (centre in listOf(onOverlay(view, 150, 200), onOverlay(view, 330, 460))) {
            assertEquals(arrow, drawn.getPixel(centre[0].toInt(), centre[1].toInt()))
        }
    }

    private fun scanFragment(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(ConnectR.id.fragment_container) as CameraxScanFragment

    private fun destroyScanView(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.beginTransaction().detach(scanFragment(activity)).commitNow()

    @Test
    fun theArrowsSitOnTheCodesWhicheverWayTheCameraIsTurnedAndTheFrameMapsBackOntoThePicture() {
        val activity = openScreen()
        // Rotation 90 is covered by the other tests. After each picture, startSpotAndShowRect is
        // called before the next rotation is shown.
        for (rotation in listOf(0, 180, 270)) {
            show(twoCodes, rotation)
            assertArrowsOnTheTwoCodes(overlay(activity))
            scanFragment(activity).startSpotAndShowRect()
        }
        // the scan frame in a 960x960 picture, 30 px larger at its left and top, lies on the frame on the overlay
        val view = overlay(activity)
        // Mapping the frame back through the same centre crop must land within 1.5 px of x = 30,
        // the frame's left edge (30 px each side of a frame whose side is the width less 60), and
        // of the guideline's top.
        val area = (view as GraphicOverlay).translateRect(960, 960, 0)
        val scale = maxOf(view.width / 960f, view.height / 960f)
        assertEquals(30f, (area.left + 30) * scale - (960 * scale - view.width) / 2, 1.5f)
        val frameTop = activity.findViewById<View>(ConnectR.id.guideline)!!.top
        assertEquals(frameTop.toFloat(), (area.top + 30) * scale - (960 * scale - view.height) / 2, 1.5f)
    }

    @Test
    fun aScanViewDestroyedWhileTheCameraStartsIsNotBound() {
        val activity = openScreen()
        // The scan view is detached before the camera provider is ready, so the camera start
        // finishes against a destroyed view.
        destroyScanView(activity)
        // a failure in a coroutine goes to the thread's handler, which ends the app
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        // The original handler is restored in finally, so later tests are not left with this
        // collecting one.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Waiting for the provider and idling lets the interrupted camera start run to its
            // end.
            ProcessCameraProvider.getInstance(app).get(10, TimeUnit.SECONDS)
            ShadowLooper.idleMainLooper()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // Nothing may be bound for the destroyed view, so a picture is refused.
        assertFalse(camera.show(picture(), 90))
    }

    @Test
    fun aScanViewDestroyedWhileAFrameIsDecodedDropsItsResultsAndZoomWatch() {
        val activity = openScreen()
        show(picture())
        assertTrue(camera.cameraInfo.zoomState.hasObservers())
        // A frame is taken for decoding, and the view is destroyed straight away, before the
        // results can reach the main thread.
        assertTrue(camera.show(twoCodes, 90))
        destroyScanView(activity)
        ShadowLooper.idleMainLooper()
        // The zoom observer must be gone with the view, so no watcher outlives it.
        assertFalse(camera.cameraInfo.zoomState.hasObservers())
    }
}
