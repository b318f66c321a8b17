package dev.renravex.mobile_scanner

import android.content.Context
import android.mivaro.module.util.ActivityStack
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.scanner.WeChatBarcodeAnalyzer
import dev.renravex.mobile_scanner.analyzer.MobileScannerAnalyzer
import dev.renravex.mobile_scanner.analyzer.ZbarScanningAnalyzer
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import model.BarcodeFormat
import opencv.loader.OpenCvHelper
import java.util.concurrent.Executors

/**
 * The scanner's Flutter plugin: `start` binds the camera's frames to an analyzer (zbar when the formats
 * name Code 128, else WeChat's QR detector) in the front activity's lifecycle and streams each barcode
 * list to the event channel; `stop` unbinds; `analyzeImage` answers the codes in a file. A failed call
 * answers an error whose code is the exception's type.
 */
class MobileScannerPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
    private lateinit var context: Context
    private var events: EventChannel.EventSink? = null
    private var analysis: ImageAnalysis? = null
    /**
     * A single thread, so frames are analysed one at a time and in order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Analyzers call this off the main thread, but the event sink must be used on the main thread.
     * events is read when the task runs, so results after a cancel are dropped.
     */
    private val onBarcodes: (List<Map<String, Any?>>, ByteArray?, Int, Int) -> Unit = { barcodes, _, _, _ ->
        ContextCompat.getMainExecutor(context).execute { events?.success(mapOf("name" to "barcode", "data" to barcodes)) }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        MethodChannel(binding.binaryMessenger, "dev.renravex.mobile_scanner/scanner/method").setMethodCallHandler(this)
        EventChannel(binding.binaryMessenger, "dev.renravex.mobile_scanner/scanner/event").setStreamHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        this.events = events
    }

    override fun onCancel(arguments: Any?) {
        events = null
    }

    /**
     * A "stop" with no started analysis throws ScannerStateException and is answered as an error.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            when (call.method) {
                "start" -> start(call.argument("formats"))
                "stop" -> { ProcessCameraProvider.getInstance(context).get().unbind(analysis ?: throw ScannerStateException()); analysis = null }
                "analyzeImage" -> return analyzer(call.argument("formats")).scanFile(call.argument("filePath")!!) { result.success(it) }
                else -> return result.notImplemented()
            }
            result.success(null)
        } catch (e: Exception) {
            // The error code is the exception's simple class name, such as ScannerStateException.
            result.error(e.javaClass.simpleName, e.message, null)
        }
    }

    private fun start(formats: List<Int>?) {
        // A second start without stop fails rather than binding a second use case.
        if (analysis != null) throw ScannerStateException()
        // get() blocks the calling thread until the camera provider is ready.
        val provider = ProcessCameraProvider.getInstance(context).get()
        if (!provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) throw ScannerInitException()
        val useCase = ImageAnalysis.Builder().build().apply { setAnalyzer(executor, analyzer(formats)::analyze) }
        // If the front activity is not a LifecycleOwner, the cast throws and the call answers an
        // error. The camera stops with that activity's lifecycle.
        provider.bindToLifecycle(ActivityStack.getInstance().currentActivity as LifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, useCase)
        // Set only after binding succeeds, so a failed start can be retried.
        analysis = useCase
    }

    /**
     * Any list naming CODE_128 picks zbar, even one that also names QR. A null or empty list picks
     * WeChat's detector, which OpenCV must first be set up for.
     */
    private fun analyzer(formats: List<Int>?): MobileScannerAnalyzer =
        if (formats.orEmpty().contains(BarcodeFormat.CODE_128.intValue)) ZbarScanningAnalyzer(onBarcodes, context)
        else { OpenCvHelper.init(context); WeChatBarcodeAnalyzer(onBarcodes, false, context) }
}
