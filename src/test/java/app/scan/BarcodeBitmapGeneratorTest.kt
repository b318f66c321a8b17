package app.scan

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsScanBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeBitmapGeneratorTest {

    /**
     * Decodes the bitmap's ARGB pixels with ZXing. HybridBinarizer thresholds each area locally,
     * so a blue-on-yellow code still splits into dark and light modules.
     */
    private fun read(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun aGeneratedQrCodeReadsBackAsItsTextInItsColours() {
        // The text mixes CJK, a comma and the euro sign, so the round trip only passes if the
        // encoder keeps non-ASCII characters intact.
        val bitmap = BarcodeBitmapGenerator.generateQrBitmap("客厅灯 Wi-Fi 配网 12,50 €", 300, 2, Color.BLUE, Color.YELLOW)
        assertEquals(300, bitmap.width)
        assertEquals(300, bitmap.height)
        assertEquals("客厅灯 Wi-Fi 配网 12,50 €", read(bitmap))
        // The corner lies in the 2-module margin, so it must carry the background colour, not the
        // foreground.
        assertEquals(Color.YELLOW, bitmap.getPixel(0, 0))
        // A row through the middle must cross at least one module drawn in the foreground colour.
        assertTrue((0 until 300).any { bitmap.getPixel(it, 150) == Color.BLUE })
    }

    @Test
    fun aBarcodeReadsBackAndAFailedEncodingIsAnExceptionAroundTheWriterException() {
        val barcode = BarcodeBitmapGenerator.generateBitmap("SN-0042-A", 400, 120, HmsScanBase.CODE128_SCAN_TYPE)
        assertEquals("SN-0042-A", read(barcode))
        // Empty text cannot be encoded. The caller gets a different exception type, with the
        // WriterException as its cause.
        val failure = runCatching { BarcodeBitmapGenerator.generateQrBitmap("", 100) }.exceptionOrNull()
        assertTrue(failure?.cause is WriterException)
    }
}
