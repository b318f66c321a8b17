package app.scan

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.ImageFormat
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowYuvImage::class])
class YuvConverterTest {

    /** A 4x4 NV21 frame: Y 0..15 row by row, then the VU pairs A(0,0) B(1,0) C(0,1) D(1,1). */
    private val frame = ByteArray(16) { it.toByte() } + byteArrayOf(20, 21, 30, 31, 40, 41, 50, 51)

    /**
     * Builds the expected NV21: the given Y values, then the pairs named 2..5 for A..D, where pair
     * n is the bytes n*10 and n*10+1.
     */
    private fun rotated(y: IntArray, vararg pairs: Int) =
        y.map { it.toByte() }.toByteArray() + pairs.flatMap { listOf((it * 10).toByte(), (it * 10 + 1).toByte()) }

    @Test
    fun nv21TurnsClockwiseByEachRotation() {
        assertArrayEquals(frame, YuvConverter.rotateNv21(frame, 4, 4, 0))
        // Turning 90° clockwise puts the bottom-left luma (12) first. The 2x2 chroma grid A B / C
        // D turns the same way into C A / D B, which is 4 2 5 3.
        assertArrayEquals(rotated(intArrayOf(12, 8, 4, 0, 13, 9, 5, 1, 14, 10, 6, 2, 15, 11, 7, 3), 4, 2, 5, 3),
            YuvConverter.rotateNv21(frame, 4, 4, 90))
        assertArrayEquals(rotated(IntArray(16) { 15 - it }, 5, 4, 3, 2), YuvConverter.rotateNv21(frame, 4, 4, 180))
        assertArrayEquals(rotated(intArrayOf(3, 7, 11, 15, 2, 6, 10, 14, 1, 5, 9, 13, 0, 4, 8, 12), 3, 5, 2, 4),
            YuvConverter.rotateNv21(frame, 4, 4, 270))
    }

    /**
     * The buffer is a slice, so position 0 is the plane's first byte and the converter needs no
     * offset.
     */
    private fun plane(bytes: ByteArray, from: Int, length: Int, rowStride: Int, pixelStride: Int): ImageProxy.PlaneProxy = object : ImageProxy.PlaneProxy {
        private val buffer = ByteBuffer.wrap(bytes, from, length).slice()
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        override fun getBuffer(): ByteBuffer = buffer
    }

    @Test
    fun planarAndInterleavedChromaGiveTheSameNv21() {
        val y = plane(frame, 0, 16, 4, 1)
        // Planar chroma: plane 1 holds U and plane 2 holds V, each with pixel stride 1. The
        // converter must interleave them V first.
        val planar = arrayOf(y, plane(byteArrayOf(21, 31, 41, 51), 0, 4, 2, 1), plane(byteArrayOf(20, 30, 40, 50), 0, 4, 2, 1))
        assertArrayEquals(frame, YuvConverter.toNv21Bytes(planar, 4, 4))
        // The U view starts at byte 17 and the V view at byte 16, both with pixel stride 2. Each
        // is 7 bytes, one short of four pairs, so nothing may be read after the last sample.
        val interleaved = arrayOf(y, plane(frame, 17, 7, 4, 2), plane(frame, 16, 7, 4, 2))
        assertArrayEquals(frame, YuvConverter.toNv21Bytes(interleaved, 4, 4))
    }

    /** A 64x48 sensor frame whose top left quarter is black and the rest white. */
    private fun cameraFrame(rotation: Int): ImageProxy {
        // 64 * 48 luma bytes are followed by half as many chroma bytes. Luma 16 is black and 235
        // is white, and the top-left 32x24 is black.
        val nv21 = ByteArray(64 * 48 * 3 / 2) { i -> if (i >= 64 * 48 || (i % 64 < 32 && i / 64 < 24)) 16 else 235.toByte() }
        // Neutral chroma (128) leaves the picture grey-scale, so the red channel alone tells dark
        // from light.
        for (i in 64 * 48 until nv21.size) nv21[i] = 128.toByte()
        // Both chroma views share one interleaved buffer, with U starting one byte after V.
        val planes = arrayOf(plane(nv21, 0, 64 * 48, 64, 1), plane(nv21, 64 * 48 + 1, 64 * 24 - 1, 64, 2), plane(nv21, 64 * 48, 64 * 24 - 1, 64, 2))
        return object : ImageProxy, ImageInfo {
            override fun close() {}
            override fun getCropRect() = Rect(0, 0, 64, 48)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getHeight() = 48
            override fun getWidth() = 64
            override fun getPlanes() = planes
            override fun getImageInfo() = this
            override fun getImage() = null
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = rotation
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }

    private fun darkCorner(bitmap: Bitmap): String {
        // Corners are probed 2 px inside the edge so that edge artefacts do not decide the result.
        fun dark(x: Int, y: Int) = Color.red(bitmap.getPixel(x, y)) < 128
        val (w, h) = bitmap.width - 1 to bitmap.height - 1
        // single() fails unless exactly one corner is dark.
        return listOf("top left" to dark(2, 2), "top right" to dark(w - 2, 2), "bottom right" to dark(w - 2, h - 2), "bottom left" to dark(2, h - 2))
            .single { it.second }.first
    }

    @Test
    fun framesComeOutUprightForEachRotationAndTheRatioIgnoresOrientation() {
        // Turning upright by the clockwise rotation moves the dark top-left quarter to these
        // corners.
        val expected = mapOf(0 to "top left", 90 to "top right", 180 to "bottom right", 270 to "bottom left")
        for ((rotation, corner) in expected) {
            val bitmap = YuvConverter.imageProxyToBitmap(cameraFrame(rotation))!!
            // At 90 and 270 degrees the output swaps width and height.
            assertEquals(if (rotation % 180 == 0) 64 else 48, bitmap.width)
            assertEquals("rotation $rotation", corner, darkCorner(bitmap))
        }
        // 4:3 classifies as 0 and 16:9 as 1, whether the size is landscape or portrait.
        assertEquals(listOf(0, 0, 1, 1), listOf(AspectRatioClassifier.classifyAspectRatio(640, 480), AspectRatioClassifier.classifyAspectRatio(480, 640),
            AspectRatioClassifier.classifyAspectRatio(1920, 1080), AspectRatioClassifier.classifyAspectRatio(1080, 1920)))
    }
}
