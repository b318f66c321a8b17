/*
 * Decodes codes from CameraX analysis frames. Each frame is turned into NV21 bytes and rotated
 * upright. It is then run through one lazily created scanner, its results are sorted by zoom scale
 * from smallest to largest, and they are filtered by content. A bitmap of the upright frame and
 * both lists go to the callback. This class closes a frame only when nothing is decoded or when
 * the callback returns true, so on false the callback takes over closing it.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.analyzer

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.RectF
import android.graphics.YuvImage
import android.os.SystemClock
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.scan.YuvConverter
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis.HuaweiScanAnalysis
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis.ScanAnalysis
import com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay.GraphicOverlay
import java.nio.ByteBuffer

class HuaweiScanAnalyzer(
    private val context: Context,
    private val graphicOverlay: GraphicOverlay,
    private val callback: ScanCallback
) : ImageAnalysis.Analyzer {

    private var scanArea: RectF? = null
    private var frameHeight = 0
    private var frameWidth = 0
    /**
     * Built on the first getScanner call, then reused for every later frame and for each content
     * check.
     */
    private val scannerLazy: Lazy<ScanAnalysis> = lazy { HuaweiScanAnalysis() }

    /**
     * 华为解码bitmap方式
     * @param imageProxy
     */
    private fun decodeBitmapFrame(imageProxy: ImageProxy) {
        val starTime = SystemClock.elapsedRealtime()
        // 1. 转换ImageProxy为Bitmap
        val bitmap = YuvConverter.imageProxyToBitmap(imageProxy)
        val endTime = SystemClock.elapsedRealtime()
        Log.e("lixiao", "bitmap cost time  ${endTime - starTime}")

        val starTime2 = SystemClock.elapsedRealtime()
        val results = getScanner().analyzeBitmap(bitmap, context, callback)
        val endTime2 = SystemClock.elapsedRealtime()
        Log.e("lixiao", "decode cost time  ${endTime2 - starTime2}")
        if (results.isEmpty()) {
            imageProxy.close()
            return
        }
        // 3. 根据缩放系数排序（由小到大）
        val sortedByZoom = results.sortedBy { it.zoomScale }
        // 4. 内容过滤
        val contentItems = sortedByZoom.let { items ->
            items.filter { getScanner().filterContent(it.content) }
        }
        // 5. 通知回调
        if (callback.onDecoded(bitmap!!, sortedByZoom, contentItems)) {
            imageProxy.close()
        }
    }

    /**
     * 华为解码YUV方式
     * @param imageProxy
     */
    private fun decodeYuvFrame(imageProxy: ImageProxy) {
        val frameStartTimeMs = SystemClock.elapsedRealtime()
        //final frame rotation degrees
        val frameRotationDegrees: Int = imageProxy.imageInfo.rotationDegrees
        val frameWidth: Int
        val frameHeight: Int
        // At 90 or 270 degrees the upright frame swaps axes, so a 640x480 buffer is decoded as 480
        // wide and 640 high, matching the rotated NV21 bytes.
        if (frameRotationDegrees == 90 || frameRotationDegrees == 270) {
            frameWidth = imageProxy.getHeight()
            frameHeight = imageProxy.getWidth()
        } else {
            frameWidth = imageProxy.getWidth()
            frameHeight = imageProxy.getHeight()
        }

        //convert NV21
        val planes = imageProxy.planes
        // Conversion uses the buffer's unrotated width and height because rotation happens
        // afterwards.
        val nv21Data =
            YuvConverter.toNv21Bytes(planes, imageProxy.width, imageProxy.height)

        val startTime = SystemClock.elapsedRealtime()
        // Decoding uses the upright frame, so the codes' rects are in the bitmap's coordinates.
        val rotatedNv21 =
            YuvConverter.rotateNv21(nv21Data, imageProxy.width, imageProxy.height, frameRotationDegrees)
        val results = getScanner().analyzeYuv(
            YuvImage(
                rotatedNv21,
                ImageFormat.NV21,
                frameWidth,
                frameHeight,
                null
            ), context, callback
        )
        // With no results the callback is never called, so the frame must be closed here.
        if (results.isEmpty()) {
            imageProxy.close()
            return
        }
        // 3. 根据缩放系数排序（由小到大）
        val sortedByZoom = results.sortedBy { it.zoomScale }
        // 4. 内容过滤
        val contentItems = sortedByZoom.let { items ->
            items.filter { getScanner().filterContent(it.content) }
        }
        //convert to bitmap
        val bitmap = YuvConverter.nv21ToBitmap(ByteBuffer.wrap(rotatedNv21), frameWidth, frameHeight, 0)

        // 5. 通知回调
        if (callback.onDecoded(bitmap!!, sortedByZoom, contentItems)) {
            // Only a true return closes the frame here; on false the callback still holds it and
            // must close it itself.
            imageProxy.close()
        }
    }

    /**
     * Every frame takes the YUV path.
     */
    override fun analyze(imageProxy: ImageProxy) {
        // 使用YUV方式解码
        decodeYuvFrame(imageProxy)
    }

    /**
     * The same scanner instance serves both analyzeYuv and filterContent.
     */
    private fun getScanner(): ScanAnalysis = scannerLazy.value
}
