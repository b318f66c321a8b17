/*
 * Shows a CameraX preview and feeds frames through a code analyzer, then draws the decoded results
 * over a frozen copy of the frame. Set-up starts when the view is created: once the preview view
 * is attached, the fragment records its display and binds the preview and analysis use cases. The
 * analyzer reports decoded frames through a callback; they are forwarded to the host's
 * ScanResultCallback and drawn on the overlay on the main thread. Touches the overlay does not
 * handle drive pinch zoom and tap-to-focus. The analyzer's own zoom requests share one job with
 * the pinch gesture. Hosts restart scanning, stop it or move the overlay through posted calls that
 * need a live view binding.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.ZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetricsCalculator
import callback.ScanResultCallback
import com.mivaro.smartlife.sdk.qrcodecore_camerax.databinding.FragmentCameraxScanBinding
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis.AnalysisResult
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analyzer.HuaweiScanAnalyzer
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analyzer.ScanCallback
import com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay.BitmapOverlay
import com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay.OverlayCallback
import com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay.QrScanOverlayGraphic
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.scan.AspectRatioClassifier

class CameraxScanFragment : Fragment() {
    /**
     * Camera objects are rebuilt on every bind, so they stay null until the first successful
     * setUpCamera and are replaced on restart.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var camera: Camera? = null
    private var cameraSelector: CameraSelector? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; it is non-null only while the fragment has
     * a view.
     */
    private var binding: FragmentCameraxScanBinding? = null

    /**
     * Throws a NullPointerException outside the onCreateView to onDestroyView window, so each
     * posted or async caller must run while the view exists.
     */
    private fun getBinding(): FragmentCameraxScanBinding = binding!!

    /**
     * Stays -1 until initDisplayAndCamera reads the preview view's display, so before that no
     * display change matches.
     */
    private var displayId: Int = -1
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    /**
     * Created in onViewCreated and shut down in onDestroyView, so each view gets its own single
     * analysis thread.
     */
    private lateinit var cameraExecutor: ExecutorService

    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    /**
     * Keeps analysis frames oriented when the device rotates while the fragment's configuration
     * does not change.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        override fun onDisplayChanged(changedDisplayId: Int) {
            view?.let { view ->
                if (changedDisplayId == this@CameraxScanFragment.displayId) {
                    Log.i(TAG, "Rotation changed: ${view.display.rotation}")
                    // Only the analysis target rotation is updated here; the preview rotation is
                    // set when the use cases are bound.
                    imageAnalysis?.targetRotation = view.display.rotation
                }
            }
        }
    }

    /**
     * Receives both the decoded contents and overlay result taps; with no callback set, both are
     * dropped.
     */
    private var scanCallback: ScanResultCallback? = null

    fun setScanResultCallback(callback: ScanResultCallback) {
        scanCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container.
        binding = FragmentCameraxScanBinding.inflate(inflater, container, false)
        return getBinding().root
    }


    /**
     * The binding is cleared first, so a posted runnable or callback that runs after this point
     * fails in getBinding() instead of touching a detached view. Decoded results that arrive later
     * are dropped, and a camera set-up still waiting for the provider ends with the view's scope.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        cameraExecutor.shutdown()
        displayManager.unregisterDisplayListener(displayListener)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A single thread means frames are analysed one at a time, in order.
        cameraExecutor = Executors.newSingleThreadExecutor()
        displayManager.registerDisplayListener(displayListener, null)
        // Posting defers camera set-up until the preview view is attached, when its display, and
        // so its display id and rotation, can be read.
        getBinding().previewView.post { initDisplayAndCamera() }
        getBinding().graphicOverlay.overlayClickCallback = object : OverlayCallback {
            // Returns whether the torch request was sent, so the overlay can tell that a camera
            // without a flash unit ignored the click.
            override fun onFlashLightClick(enabled: Boolean): Boolean {
                Log.i(DEBUG_TAG, "onFlashLightClick onClick:")
                if (camera?.cameraInfo?.hasFlashUnit() == true) {
                    camera?.cameraControl?.enableTorch(enabled)
                    return true
                }
                return false
            }

            override fun onResultClick(result: String) {
                Log.i(DEBUG_TAG, "OverlayClickCallback onClick: $result")
                scanCallback?.onItemClick(result)
            }

        }

        getBinding().graphicOverlay.setOnTouchListener { view, event ->
            onOverlayTouch(view, event)
        }

    }

    /**
     * Restarts scanning after stopPreview: the drawn results are cleared and the whole camera is
     * rebound, since setUpCamera unbinds everything first.
     */
    private fun clearOverlayAndStartSpot() {
        getBinding().graphicOverlay.clearGraphics()
        viewLifecycleOwner.lifecycleScope.launch {
            setUpCamera()
        }
    }

    /**
     * Only the analysis use case is unbound, so the preview keeps running while decoding stops.
     */
    private fun unbindAndHideOverlay() {
        // Without the camera permission nothing was bound, so the unbind is skipped.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            cameraProvider?.unbind(imageAnalysis)
        }
        getBinding().graphicOverlay.setScanning(false)
    }

    private fun applyTopOffset(offset: Int) {
        getBinding().graphicOverlay.setTopOffset(offset)
    }

    private var zoomState: LiveData<ZoomState>? = null
    /**
     * Does nothing without the camera permission, and then the overlay is not put into scanning
     * mode either.
     */
    private suspend fun setUpCamera() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Suspends until the process-wide provider is ready; the launching scope is the
            // view's, so a destroyed view cancels this wait.
            cameraProvider = ProcessCameraProvider.getInstance(requireContext()).await()
            bindCameraUseCases()
            getBinding().graphicOverlay.setScanning(true)
        }
    }

    /**
     * Linear zoom runs from 0 to 1; initialLinearZoom is the value the analyzer's zoom steps wrap
     * back to.
     */
    private var initialLinearZoom: Float = 1f
    private var currentLinearZoom: Float = 1f
    /**
     * Shared by the analyzer's zoom steps and the pinch gesture, so at most one zoom request is in
     * flight at a time.
     */
    private var analysisJob: Job? = null
    private fun bindCameraUseCases() {
        // The window bounds are only logged here; they do not affect the resolutions requested
        // below.
        val metrics = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(requireContext()).bounds
        Log.i(TAG, "Screen metrics: ${metrics.width()} x ${metrics.height()}")

        Log.i(
            TAG,
            "Preview aspect ratio: ${AspectRatioClassifier.classifyAspectRatio(metrics.width(), metrics.height())}"
        )

        // Both use cases take the current display rotation, so preview and analysis frames start
        // with the same orientation.
        val rotation = getBinding().previewView.display.rotation

        cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        preview = Preview.Builder()
            .setTargetRotation(rotation)
            .setTargetResolution(Size(1080, 1920))
            .build()

        // Keep-only-latest drops frames that arrive while the analyzer is still busy, so decoding
        // never falls behind the live camera feed.
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(1080, 1920))
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
            .build()

        imageAnalysis?.setAnalyzer(
            cameraExecutor,
            HuaweiScanAnalyzer(
                requireContext(),
                getBinding().graphicOverlay,
                object : ScanCallback {
                    override fun onFrameSize(width: Int, height: Int) {
                    }

                    override fun onReset() {
                        // Only one zoom step runs at a time. Frames that ask for zoom while a step
                        // is pending are ignored rather than queued, because the analyzer thread
                        // can call this much faster than the camera applies zoom.
                        // The pinch on the main thread checks and sets the job under the same lock
                        synchronized(this@CameraxScanFragment) {
                            if (analysisJob?.isActive == true) return
                            // Step the linear zoom up, wrapping back to the initial value past 0.8
                            analysisJob = lifecycleScope.launch {
                                try {
                                    // Example: with currentLinearZoom at 0.78 the step gives 0.81,
                                    // which is above 0.8, so zoom goes back to initialLinearZoom,
                                    // such as 0.34.
                                    val zoom: Float = currentLinearZoom + 0.03f
                                    val cameraZoomValue = if (zoom > 0.8f) {
                                        initialLinearZoom
                                    } else zoom
                                    Log.i(DEBUG_TAG, "onZoomPreview: cameraZoomValue:$cameraZoomValue")
                                    // currentLinearZoom is not set here; it is updated by the
                                    // zoomState observer once the camera reports the new value.
                                    camera?.cameraControl?.setLinearZoom(cameraZoomValue)?.await()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    override fun onDecoded(
                        bitmap: Bitmap,
                        originList: List<AnalysisResult>,
                        results: List<AnalysisResult>
                    ): Boolean {
                        Log.i(DEBUG_TAG, "scan originList: $originList ,results:$results")
                        // The host gets the contents of both lists, while only the results list is
                        // drawn.
                        scanCallback?.onScanResults(
                            originList.map { it.content },
                            results.map { it.content })
                        postResultsToUi(bitmap, results)
                        return false
                    }

                    private fun showFrameSize(
                        fragment: CameraxScanFragment,
                        width: Int,
                        height: Int
                    ) {
                        fragment.getBinding().tvContent.text =
                            "width:$width" + " ,height:$height"
                    }

                })
        )

        // Unbinding everything first lets this method be called again on restart without binding
        // the same use cases twice.
        cameraProvider?.unbindAll()

        // Observers from the previous camera's state and zoom are removed before rebinding, so a
        // restart doesn't leave stale observers logging state.
        camera?.let {
            unobserveCameraState(it.cameraInfo)
        }
        zoomState?.removeObservers(viewLifecycleOwner)
        try {
            // The camera is bound to the fragment's own lifecycle, while the state and zoom
            // observers are bound to the view's lifecycle.
            camera = cameraProvider?.bindToLifecycle(
                this, cameraSelector!!, preview, imageAnalysis
            )
            // Attach the view's surface provider to preview use case
            preview?.setSurfaceProvider(getBinding().previewView.surfaceProvider)
            // If no provider is set, camera is null and this throws; the catch below logs it and
            // the zoom fields keep their previous values.
            observeCameraState(camera?.cameraInfo!!)
            zoomState = camera?.cameraInfo?.zoomState
            // Falls back to 0.34 when the camera has not yet published a zoom value.
            initialLinearZoom = zoomState?.value?.linearZoom ?: 0.34f
            currentLinearZoom = initialLinearZoom
            // This observes with the fragment view as owner, so the observer goes with the view.
            zoomState?.observe(viewLifecycleOwner) {
                Log.i(DEBUG_TAG, "bindCameraUseCases: zoomState:${it.zoomRatio} ${it.linearZoom}")
                currentLinearZoom = it.linearZoom
            }
        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    /**
     * Runs from the post in onViewCreated, after the preview view is attached and has a display.
     */
    private fun initDisplayAndCamera() {
        displayId = getBinding().previewView.display.displayId

        viewLifecycleOwner.lifecycleScope.launch {
            setUpCamera()
        }
    }

    private fun onOverlayTouch(view: android.view.View, event: MotionEvent): Boolean {
        val overlay = getBinding().graphicOverlay
        val consumed = overlay.handleTouch(event)
        // Touches the overlay does not handle drive pinch zoom and tap-to-focus
        if (!consumed) {
            scalePreview(event)
            singleTapForFocus(event)
        }
        // Always returns true so the overlay keeps receiving the rest of each gesture, even when
        // the overlay did not consume its first event.
        return true
    }


    /**
     * Created once and reused, because the detector tracks pointers across the events of a
     * gesture.
     */
    private var scaleDetector: ScaleGestureDetector? = null
    private fun scalePreview(event: MotionEvent) {
        if (scaleDetector == null) {
            scaleDetector =
                ScaleGestureDetector(requireContext(), object :
                    ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        zoomState?.value?.run {
                            val cameraZoomValue: Float = this.zoomRatio
                            Log.d(
                                "CameraUI",
                                "Scale factor:" + detector.scaleFactor + " current:" + cameraZoomValue + " linear:" + linearZoom +
                                        " maxZoomRatio:" + maxZoomRatio + " minZoomRatio:" + minZoomRatio
                            )
                            // Example: a ratio of 2.0 and a scale factor of 1.1 gives 2.2; with a
                            // max ratio of 2.0 it is clamped to 2.0.
                            var targetZoomRatio =
                                (cameraZoomValue * detector.scaleFactor)
                            // Falls back to a 1 to 4 range when no zoom state is known yet.
                            val maxValue = zoomState?.value?.maxZoomRatio ?: 4f
                            val minValue = zoomState?.value?.minZoomRatio ?: 1f
                            if (targetZoomRatio > maxValue) targetZoomRatio = maxValue
                            if (targetZoomRatio < minValue) targetZoomRatio = minValue

                            synchronized(this@CameraxScanFragment) {
                                // A pinch step that arrives while another zoom request is pending
                                // is dropped; the next onScale computes again from the current
                                // ratio.
                                if (analysisJob?.isActive == true) return true
                                // Update camera zoom
                                analysisJob = lifecycleScope.launch {
                                    try {
                                        Log.i(DEBUG_TAG, "onZoomPreview: cameraZoomValue:$cameraZoomValue")
                                        camera?.cameraControl?.setZoomRatio(targetZoomRatio)?.await()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                        return true
                    }
                })
        }
        Log.i("CameraUI", "scalePreview onTouchEvent")
        scaleDetector?.onTouchEvent(event)
    }

    private var tapDetector: GestureDetector? = null
    /**
     * The detector is kept across events, because confirming a single tap needs the down and up
     * events of the same touch.
     */
    private fun singleTapForFocus(event: MotionEvent) {
        if (tapDetector == null) {
            tapDetector =
                GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        Log.i("CameraUI", "Single tap confirmed with event:$e")
                        // The coordinates are copied out first, so the coroutine below does not
                        // hold on to the MotionEvent.
                        val x = e.x
                        val y = e.y
                        // This uses the fragment's lifecycle scope, not the view's, unlike camera
                        // set-up.
                        lifecycleScope.launch {
                            focusOnPosition(x, y, true)
                        }
                        return super.onSingleTapConfirmed(e)
                    }
                })
        }
        tapDetector?.onTouchEvent(event)
    }

    private suspend fun focusOnPosition(
        x: Float,
        y: Float,
        focusToArea: Boolean = false
    ) {
        Log.i("CameraUI", "focusPosition x:$x y:$y")
        // The preview view's factory maps view coordinates to a metering point on the camera
        // sensor, taking scaling and rotation into account.
        val factory = getBinding().previewView.meteringPointFactory
        val point = factory.createPoint(x, y)
        // Only autofocus is requested; auto-exposure and auto-white-balance regions are not set.
        val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).build()
        try {
            Log.i("CameraUI", "Focus camera")
            // await throws if the request fails or is cancelled, for example when a newer focus
            // request replaces it; both cases end in the log below.
            val meteringResult = camera?.cameraControl?.startFocusAndMetering(action)?.await()
            if (meteringResult?.isFocusSuccessful == true) Log.i(
                "CameraUI",
                "Focus camera success"
            )
        } catch (e: Exception) {
            Log.e("CameraUI", "Error focus camera", e)
        }
    }

    /**
     * Public entry points post to the preview view so their work runs on the main thread; each
     * calls getBinding() at once, so it must be called while the view exists.
     */
    fun startSpotAndShowRect() {
        getBinding().previewView.post {
            clearOverlayAndStartSpot()
        }
    }

    fun stopPreview() {
        getBinding().previewView.post {
            unbindAndHideOverlay()
        }
    }

    fun setTopOffset(offset: Int) {
        getBinding().previewView.post {
            applyTopOffset(offset)
        }
    }

    /**
     * Only logs state changes and errors; nothing here reacts to a closed camera or an error.
     */
    private fun observeCameraState(cameraInfo: CameraInfo) {
        cameraInfo.cameraState.observe(viewLifecycleOwner) { cameraState ->
            run {
                when (cameraState.type) {
                    CameraState.Type.PENDING_OPEN -> {
                        Log.i(TAG, "CameraState: Pending Pending Open")
                    }

                    CameraState.Type.OPENING -> {
                        Log.i(TAG, "CameraState: Pending Opening")
                    }

                    CameraState.Type.OPEN -> {
                        Log.i(TAG, "CameraState: Open")
                    }

                    CameraState.Type.CLOSING -> {
                        Log.i(TAG, "CameraState: Closing")
                    }

                    CameraState.Type.CLOSED -> {
                        Log.i(TAG, "CameraState: Closed")
                    }
                }
            }

            // The error is checked separately from the type, since a state of any type can carry
            // an error.
            cameraState.error?.let { error ->
                run {
                    when (error.code) {
                        CameraState.ERROR_STREAM_CONFIG -> {
                            Log.i(TAG, "Stream config error")
                        }

                        CameraState.ERROR_CAMERA_IN_USE -> {
                            Log.i(TAG, "Camera in use")
                        }

                        CameraState.ERROR_MAX_CAMERAS_IN_USE -> {
                            Log.i(TAG, "Max cameras in use")
                        }

                        CameraState.ERROR_OTHER_RECOVERABLE_ERROR -> {
                            Log.i(TAG, "Other recoverable error")
                        }

                        CameraState.ERROR_CAMERA_DISABLED -> {
                            Log.i(TAG, "Camera disabled")
                        }

                        CameraState.ERROR_CAMERA_FATAL_ERROR -> {
                            Log.i(TAG, "Fatal error")
                        }

                        CameraState.ERROR_DO_NOT_DISTURB_MODE_ENABLED -> {
                            Log.i(TAG, "Do not disturb mode enabled")
                        }
                    }
                }

            }


        }
    }

    private fun unobserveCameraState(cameraInfo: CameraInfo) {
        // Removes every observer of this camera's state that belongs to the view lifecycle, which
        // clears the one added in observeCameraState.
        cameraInfo.cameraState.removeObservers(viewLifecycleOwner)
    }

    /**
     * Freezes the display on the decoded frame: earlier graphics are cleared, the bitmap becomes
     * the background layer and the overlay leaves scanning mode.
     */
    private fun drawScanResults(bitmap: Bitmap, rawResults: List<AnalysisResult>) {

        getBinding().graphicOverlay.clearGraphics()
        // The overlay is sized to the bitmap, so result graphics can be placed in the bitmap's
        // coordinates.
        getBinding().graphicOverlay.setImageSize(bitmap.width, bitmap.height, false)
        getBinding().graphicOverlay.addLayerGraphic(BitmapOverlay(getBinding().graphicOverlay, bitmap))
        // Example: a single result with the filter not ready shows only the frozen frame, while
        // two results, or any results once the filter is ready, also get one graphic each.
        if (rawResults.size > 1 || QrScanConfig.isFilterReady()) {
            rawResults.forEach {
                getBinding().graphicOverlay.addGraphic(
                    QrScanOverlayGraphic(
                        getBinding().graphicOverlay,
                        it
                    )
                )
            }
        }

        getBinding().graphicOverlay.setScanning(false)
        getBinding().graphicOverlay.postInvalidate()
    }

    private fun postResultsToUi(bitmap: Bitmap, rawResults: List<AnalysisResult>) {
        // Decoding finishes on cameraExecutor, so overlay changes are moved to the main thread
        // here. Results that arrive after the view is gone are dropped.
        activity?.runOnUiThread {
            // The binding is checked on the main thread, after the hop, because the view can be
            // destroyed between posting and running.
            if (binding != null) drawScanResults(bitmap, rawResults)
        }
    }

    companion object {
        private const val TAG = "CameraxScanFragment"
        private const val DEBUG_TAG = "jdoe"
    }
}
