/*
 * Finds QR codes with OpenCV's WeChatQRCode detector, both in live CameraX frames and in still
 * images. analyze copies each frame as NV21 into a pooled buffer, and decodeYuv turns it into an
 * upright BGR Mat and runs detection. On a hit, the same buffer is encoded to JPEG, rotated, and
 * sent with the results to the callback. scanFile and scanUri load a Bitmap and go through
 * decodeBitmap instead, which never rotates. bufferPool and poolReady are state shared across
 * analyze calls and decide when a new buffer is allocated.
 */
package app.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.YuvImage
import android.net.Uri
import android.util.Log
import androidx.camera.core.ImageProxy
import app.scan.YuvConverter
import dev.renravex.mobile_scanner.analyzer.MobileScannerAnalyzer
import dev.renravex.mobile_scanner.buildBarcodeList
import frame.FrameInfo
import java.io.ByteArrayOutputStream
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import wechat.WeChatQRCode

class WeChatBarcodeAnalyzer(
    mobileScannerCallback: (
        barcodes: List<Map<String, Any>>, image: ByteArray?, width: Int, height: Int
    ) -> Unit,
    private val tryHarder: Boolean = false,
    private val context: Context? = null
) : MobileScannerAnalyzer {
    /**
     * Receives the barcode maps, the upright JPEG bytes of the frame, and that image's width and
     * height; analyze calls it only after a hit.
     */
    private val callback = mobileScannerCallback

    companion object {
        private const val ROTATE_90 = 90
        private const val ROTATE_180 = 180
        private const val ROTATE_270 = 270
    }
    /**
     * A buffer leaves the pool for one analyze call and goes back only when that frame has no
     * barcode.
     */
    private val bufferPool: Queue<ByteArray> = ConcurrentLinkedQueue()
    /**
     * While false, the next analyze call allocates a buffer sized from its own frame.
     */
    private val poolReady = AtomicBoolean(false)

    /**
     * Rotates clockwise in place: transpose plus horizontal flip gives 90, flipping both axes
     * gives 180, and transpose plus vertical flip gives 270; any other value, including 0, changes
     * nothing. At 90 or 270, a 640x480 Mat becomes 480x640.
     */
    private fun rotateMat(mat: Mat, rotation: Int) {
        when (rotation) {
            ROTATE_90 -> {
                Core.transpose(mat, mat)
                Core.flip(mat, mat, 1)
            }
            ROTATE_180 -> {
                Core.flip(mat, mat, 0)
                Core.flip(mat, mat, 1)
            }

            ROTATE_270 -> {
                Core.transpose(mat, mat)
                Core.flip(mat, mat, 0)
            }
        }
    }

    /**
     * Returns an empty list rather than null when nothing is found, so callers can tell "no code"
     * apart from "unreadable image".
     */
    private fun decodeBitmap(
        bitmap: Bitmap,
        tryHarder: Boolean
    ): List<Map<String, Any>> {
        // 1) Bitmap -> Mat
        val rgba = Mat()
        Utils.bitmapToMat(bitmap, rgba)

        // 2) RGBA -> BGR
        val bgr = Mat()
        Imgproc.cvtColor(rgba, bgr, Imgproc.COLOR_RGBA2BGR)
        rgba.release()

        // 3) WeChat detect & decode
        val points = java.util.ArrayList<Mat>()
        val result = WeChatQRCode.detectAndDecode(bgr, points)

        if (result == null || result.isEmpty()) {
            bgr.release()
            return emptyList()
        }

        val barcodeMaps = buildBarcodeList(points, result, 0, 0)
        bgr.release()
        points.forEach { it.release() }
        return barcodeMaps
    }

    /**
     * The Mat holds a full Y plane above interleaved VU data of half height, so a 640x480 frame
     * gives 720 rows of 640 bytes.
     */
    private fun decodeYuv(
        image: ByteArray,
        frameInfo: FrameInfo,
        tryHarder: Boolean
    ): List<Map<String, Any>> {
        // Build NV21 Mat: (h + h/2) x w
        val yuvMat = Mat((frameInfo.height + frameInfo.height / 2), frameInfo.width, CvType.CV_8UC1)
        yuvMat.put(0, 0, image)

        // NV21 Mat -> BGR
        val bgr = Mat()
        Imgproc.cvtColor(yuvMat, bgr, Imgproc.COLOR_YUV2BGR_NV21)
        yuvMat.release()

        // Rotate the frame upright
        rotateMat(bgr, frameInfo.rotation)

        // Detection runs on the rotated Mat, so the points given to buildBarcodeList refer to the
        // upright frame.
        val points = java.util.ArrayList<Mat>()
        val result = WeChatQRCode.detectAndDecode(bgr, points)

        return if (result == null || result.isEmpty()) {
            bgr.release()
            emptyList()
        } else {
            buildBarcodeList(points, result, 0, 0).also {
                bgr.release()
                points.forEach { it.release() }
            }
        }
    }

    /**
     * Returns null when there is no context, no stream, an undecodable image, or an exception.
     */
    private fun loadBitmapFromUri(uri: Uri): Bitmap? {
        return try {
            context?.contentResolver?.openInputStream(uri)?.let { inputStream ->
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()
                bitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The finally block closes every ImageProxy, early returns included, which CameraX needs
     * before it delivers further frames.
     */
    override fun analyze(imageProxy: ImageProxy) {
        try {
            if (!poolReady.get()) {
                // NV21 size is the Y plane plus two quarter-size chroma planes, e.g. 640*480 +
                // 2*76800 = 460800 bytes.
                val estimatedSize = imageProxy.width * imageProxy.height + 2 * (imageProxy.width * imageProxy.height / 4)
                bufferPool.add(ByteArray(estimatedSize))
                poolReady.set(true)
            }

            if (bufferPool.isEmpty()) return

            val buffer = bufferPool.poll() ?: ByteArray(0)

            var barcodes: List<Map<String, Any>> = emptyList()

            try {
                // If the converted bytes outgrow the buffer, copyInto throws; the catch logs it
                // and the frame counts as a miss.
                YuvConverter.toNv21Bytes(imageProxy.planes, imageProxy.width, imageProxy.height).copyInto(buffer)
                barcodes = decodeYuv(
                    buffer,
                    FrameInfo(imageProxy.width, imageProxy.height, imageProxy.imageInfo.rotationDegrees),
                    tryHarder
                )
            } catch (e: Exception) {
                Log.e(
                    "WeChatScanningAnalyzer",
                    Log.getStackTraceString(e)
                )
            }

            if (barcodes.isEmpty()) {
                bufferPool.add(buffer)
                return
            }

            val yuvImage = YuvImage(
                buffer,
                ImageFormat.NV21,
                imageProxy.width,
                imageProxy.height,
                null
            )

            val out = ByteArrayOutputStream()

            yuvImage.compressToJpeg(
                android.graphics.Rect(0, 0, imageProxy.width, imageProxy.height),
                100,
                out
            )

            val jpegBytes = out.toByteArray()

            val bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)

            // The JPEG is rotated by the frame's rotation degrees so it matches the orientation
            // the codes were decoded in, and the callback gets the rotated width and height.
            val rotateBitmap = YuvConverter.rotateAndMirror(bitmap, imageProxy.imageInfo.rotationDegrees, false, false)

            val image = ByteArrayOutputStream().use { stream ->
                rotateBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    stream
                )
                stream.toByteArray()
            }

            callback(
                barcodes,
                image,
                rotateBitmap.width,
                rotateBitmap.height
            )
            // This hit's buffer was not returned to the pool, so the next frame allocates a fresh
            // one.
            poolReady.set(false)
        } finally {
            imageProxy.close()
        }

    }
    /**
     * The callback gets null when the file could not be decoded or something threw, and an empty
     * list when no QR code was found.
     */
    override fun scanFile(
        analyzeImage: String,
        analyzerCallback: (barcodes: List<Map<String, Any?>>?) -> Unit
    ) {
        try {
            val bitmap = BitmapFactory.decodeFile(analyzeImage)
            if (bitmap != null) {
                val barcodes = decodeBitmap(bitmap, tryHarder)
                analyzerCallback(barcodes)
            } else {
                analyzerCallback(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            analyzerCallback(null)
        }
    }

    override fun scanUri(
        image: Uri,
        analyzerCallback: (barcodes: List<Map<String, Any?>>?) -> Unit
    ) {
        try {
            val bitmap = loadBitmapFromUri(image)
            if (bitmap != null) {
                val barcodes = decodeBitmap(bitmap, tryHarder)
                analyzerCallback(barcodes)
            } else {
                analyzerCallback(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            analyzerCallback(null)
        }
    }
}
