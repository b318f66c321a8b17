/*
 * Converts CameraX frames with three YUV planes into NV21 bytes and then into a rotated Bitmap,
 * and also rotates NV21 arrays directly. imageProxyToBitmap calls toNv21Buffer, which wraps the
 * array from toNv21Bytes, and then nv21ToBitmap. That method encodes the array as a quality-100
 * JPEG, decodes it and rotates the result by the frame's rotation through rotateAndMirror.
 * toNv21Bytes copies the chroma in bulk when isNv21Layout finds V and U already interleaved in one
 * block, and otherwise copies each plane byte by byte with copyPlane.
 */
package app.scan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.Log
import androidx.camera.core.ImageProxy
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * YUV to Bitmap Converter
 */
object YuvConverter {

    private fun copyPlane(
        plane: ImageProxy.PlaneProxy,
        width: Int,
        height: Int,
        outputBuffer: ByteArray,
        offset: Int,
        pixelStride: Int
    ) {
        val buffer = plane.buffer
        buffer.rewind()
        // This takes the ceiling of the buffer size over the row stride because the last row may
        // lack padding; a 640x480 Y plane with stride 640 gives 480 rows.
        val numRow = (buffer.limit() + plane.rowStride - 1) / plane.rowStride
        if (numRow == 0) {
            return
        }
        // For a 640x480 chroma plane with 240 rows, scaleFactor is 2 and numCol is 320, which is
        // one sample per chroma column.
        val scaleFactor = height / numRow
        val numCol = width / scaleFactor
        var outputPos = offset
        var rowStart = 0
        for (row in 0 until numRow) {
            var inputPos = rowStart
            for (col in 0 until numCol) {
                outputBuffer[outputPos] = buffer[inputPos]
                // Output steps by the requested stride (2 interleaves the chroma), while input
                // steps by the plane's own pixel stride.
                outputPos += pixelStride
                inputPos += plane.pixelStride
            }
            rowStart += plane.rowStride
        }
    }

    /**
     * Rotation is applied before the flips; srcBitmap is recycled when createBitmap returns a new
     * bitmap, so callers must not use it afterwards.
     */
    fun rotateAndMirror(
        srcBitmap: Bitmap,
        rotationDegrees: Int,
        horizontalFlip: Boolean,
        verticalFlip: Boolean
    ): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(rotationDegrees.toFloat())
        val scaleX = if (horizontalFlip) -1f else 1f
        val scaleY = if (verticalFlip) -1f else 1f
        matrix.postScale(scaleX, scaleY)
        
        val rotatedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.width, srcBitmap.height, matrix, true)
        if (rotatedBitmap != srcBitmap) {
            srcBitmap.recycle()
        }
        return rotatedBitmap
    }

    /**
     * Tests whether V starts one byte before U over the same bytes: V shifted forward one and U
     * trimmed by one must match in length and content.
     */
    private fun isNv21Layout(planes: Array<ImageProxy.PlaneProxy>, width: Int, height: Int): Boolean {
        val uvBuffer: ByteBuffer = planes[1].buffer
        val vBuffer: ByteBuffer = planes[2].buffer
        val position = vBuffer.position()
        val limit = uvBuffer.limit()
        
        vBuffer.position(position + 1)
        uvBuffer.limit(limit - 1)
        
        val uvSize = width * height * 2 / 4
        val startsWithVu = vBuffer.remaining() == uvSize - 2
        val isNv21 = startsWithVu && vBuffer.compareTo(uvBuffer) == 0
        
        // Position and limit are restored so the later bulk reads see the full planes.
        vBuffer.position(position)
        uvBuffer.limit(limit)
        return isNv21
    }

    fun toNv21Bytes(planes: Array<ImageProxy.PlaneProxy>, width: Int, height: Int): ByteArray {
        // Y takes width*height bytes and the interleaved chroma takes half that, so 640x480 gives
        // 307200 + 153600 = 460800.
        val totalSize = width * height + ((width * height) / 4) * 2
        val nv21Bytes = ByteArray(totalSize)

        if (isNv21Layout(planes, width, height)) {
            planes[0].buffer.get(nv21Bytes, 0, width * height)
            // One V byte goes in first, and then the U buffer supplies the remaining 153599 chroma
            // bytes for 640x480, already in V,U order.
            planes[2].buffer.get(nv21Bytes, width * height, 1)
            planes[1].buffer.get(nv21Bytes, (width * height) + 1, ((width * height * 2) / 4) - 1)
        } else {
            copyPlane(planes[0], width, height, nv21Bytes, 0, 1)
            // U fills the odd offsets and V the even offsets after the Y block, which gives the
            // NV21 VU order.
            copyPlane(planes[1], width, height, nv21Bytes, (width * height) + 1, 2)
            copyPlane(planes[2], width, height, nv21Bytes, width * height, 2)
        }
        return nv21Bytes
    }

    fun toNv21Buffer(
        planes: Array<ImageProxy.PlaneProxy>,
        width: Int,
        height: Int,
        isRotated: Boolean
    ): ByteBuffer {
        val nv21Bytes = toNv21Bytes(planes, width, height)
        return ByteBuffer.wrap(nv21Bytes)
    }

    fun nv21ToBitmap(data: ByteBuffer, width: Int, height: Int, rotationDegrees: Int): Bitmap? {
        // The buffer is rewound and copied up to its limit, so its position on entry does not
        // matter.
        data.rewind()
        val imageInByte = ByteArray(data.limit())
        data.get(imageInByte, 0, imageInByte.size)
        
        try {
            // Any failure during encode or decode is logged and yields null.
            val yuvImage = YuvImage(imageInByte, ImageFormat.NV21, width, height, null)
            val baos = ByteArrayOutputStream()
            yuvImage.compressToJpeg(Rect(0, 0, width, height), 100, baos)
            val jpegArray = baos.toByteArray()
            
            val originalBitmap = BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.size)
            baos.close()
            
            // No flips are requested, so only the frame rotation is applied.
            return rotateAndMirror(originalBitmap, rotationDegrees, false, false)
        } catch (e: Exception) {
            Log.e("VisionProcessorBase", "Error: " + e.message)
            return null
        }
    }

    fun imageProxyToBitmap(imageProxy: ImageProxy): Bitmap? {
        val planes = imageProxy.planes
        val nv21Buffer = toNv21Buffer(
            planes,
            imageProxy.width,
            imageProxy.height,
            true
        )
        return nv21ToBitmap(
            nv21Buffer,
            imageProxy.width,
            imageProxy.height,
            imageProxy.imageInfo.rotationDegrees
        )
    }

    /**
     * Turns an NV21 frame clockwise by rotationDegrees (0, 90, 180 or 270), in steps of 90; at 90
     * and 270 the result is height x width.
     */
    fun rotateNv21(nv21Data: ByteArray, width: Int, height: Int, rotationDegrees: Int = 90): ByteArray {
        // Zero or negative angles return the input array itself, not a copy.
        if (rotationDegrees <= 0) return nv21Data
        val rotatedData = ByteArray(nv21Data.size)
        val frameSize = width * height
        // The chroma is written backwards from the array's last byte.
        var uvIndex = frameSize * 3 / 2
        
        // Rotate Y plane (90 degrees clockwise)
        var yIndex = 0
        // Each source column, read bottom to top, becomes one output row, so the luma turns 90
        // degrees clockwise.
        for (x in 0 until width) {
            for (y in height - 1 downTo 0) {
                rotatedData[yIndex++] = nv21Data[y * width + x]
            }
        }
        
        // Rotate UV plane (90 degrees clockwise)
        uvIndex -= 1
        // Column pairs are walked right to left and written from the end backwards, which keeps
        // each V byte before its U byte.
        for (x in width - 1 downTo 1 step 2) {
            for (y in 0 until height / 2) {
                rotatedData[uvIndex--] = nv21Data[frameSize + y * width + x]
                rotatedData[uvIndex--] = nv21Data[frameSize + y * width + x - 1]
            }
        }
        
        // Larger angles recurse with width and height swapped, adding 90 degrees per pass, so 270
        // takes three passes.
        return if (rotationDegrees > 90) rotateNv21(rotatedData, height, width, rotationDegrees - 90) else rotatedData
    }
}
