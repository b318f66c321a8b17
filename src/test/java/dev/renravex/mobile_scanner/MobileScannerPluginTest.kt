package dev.renravex.mobile_scanner

import android.app.Application
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Size
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.mivaro.smartlife.flutter.FlutterSideTest.Companion.awaitValue
import device.camera.CameraStandIn
import flutter.engine.EngineId
import flutter_assets.DartApp
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The scanner plugin on the MAIN engine, called by the Dart side, with the camera stand-in in the Flutter host screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [app.scan.ShadowYuvImage::class])
class MobileScannerPluginTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The MAIN engine and its Dart program are awaited rather than read once, since the lookup
     * goes through the engine cache.
     */
    private val dart = awaitValue { FlutterEngineCache.getInstance().get(EngineId.MAIN.id)!!.dartExecutor.program as DartApp? }
    private val camera = CameraStandIn(Size(640, 480))

    @After
    fun tearDown() {
        // Shutting the provider down lets the next test call configureInstance again, because a
        // configured provider refuses a second configuration.
        ProcessCameraProvider.getInstance(app).get().shutdownAsync().get()
    }

    /** The call's answer, or "error " and its code. */
    private fun call(method: String, arguments: Any? = null): Any? {
        // The array tells a null success apart from no answer yet, so awaitValue waits only until
        // a callback has run.
        var answer: Array<Any?>? = null
        dart.invokeMethod(DartApp.SCANNER_CHANNEL, method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = arrayOf(result) }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answer = arrayOf("error $errorCode") }
            override fun notImplemented() { answer = arrayOf("notImplemented") }
        })
        return awaitValue { answer }[0]
    }

    private fun rawValues(barcodes: Any?) = (barcodes as List<*>).map { (it as Map<*, *>)["rawValue"] }

    @Test
    fun startTurnsCameraFramesIntoBarcodeEventsAndAnalyzeImageReadsAFile() {
        ProcessCameraProvider.configureInstance(camera.config())
        Robolectric.buildActivity(FlutterActivity::class.java, FlutterActivity.withCachedEngine(EngineId.MAIN.id).build(app)).setup()
        val picture = TestFrames.code(BarcodeFormat.QR_CODE, "device:42", 480, 640, 140, 220, 200, 200)
        assertEquals(null, call("start", mapOf("formats" to listOf(256))))
        // A second start while scanning is refused with an error, and so is a second stop.
        assertEquals("error ScannerStateException", call("start", mapOf("formats" to listOf(256))))
        val end = SystemClock.uptimeMillis() + 10_000
        // Show returns false until the plugin has bound the camera, so the main looper is idled
        // until it does, for at most 10 s.
        while (!camera.show(picture, 90)) {
            check(SystemClock.uptimeMillis() < end) { "the camera was not bound" }
            ShadowLooper.idleMainLooper()
        }
        val event = awaitValue { dart.scannerEvents.firstOrNull() } as Map<*, *>
        assertEquals("barcode", event["name"])
        assertEquals(listOf("device:42"), rawValues(event["data"]))
        assertEquals(null, call("stop"))
        assertEquals("error ScannerStateException", call("stop"))

        // After stop, the same picture read back from a PNG file must give the same code.
        val file = TestFrames.png(picture, tmp.root).path
        assertEquals(listOf("device:42"), rawValues(call("analyzeImage", mapOf("filePath" to file))))
    }
}
