/*
 * Decodes Code 128 barcodes with zbar from live camera frames, image files and content URIs, and
 * turns each found symbol into a map of raw bytes, text, a fixed text type, format and corners.
 * Camera frames go through YuvConverter into a zbar image. Files and URIs are first decoded to a
 * Bitmap and handed to scanBitmap. All paths share one lazily built ImageScanner. Live results
 * reach the constructor callback only when at least one symbol was found, while file and URI
 * results go to the per-call callback, with null on any failure.
 */
package dev.renravex.mobile_scanner.analyzer

import model.BarcodeValueType

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.camera.core.ImageProxy

import app.scan.YuvConverter
import dev.renravex.mobile_scanner.symbolToFormat
import dev.renravex.mobile_scanner.symbolToPointMaps
import dev.renravex.mobile_scanner.utils.ImageUtils

import net.sourceforge.zbar.Config
import net.sourceforge.zbar.Image
import net.sourceforge.zbar.ImageScanner
import net.sourceforge.zbar.Symbol

/**
 * [MobileScannerAnalyzer] implementation for zbar.
 */
class ZbarScanningAnalyzer(
    private val callback: (
        barcodes: List<Map<String, Any?>>,
        image: ByteArray?,
        width: Int,
        height: Int
    ) -> Unit,
    private val context: Context? = null
) : MobileScannerAnalyzer {

    /**
     * Lazily created [ImageScanner] that only decodes Code 128.
     */
    val zbarDecoder: ImageScanner by lazy {
        ImageScanner().apply {
            // Every symbology is switched off first, so the next line leaves Code 128 as the only
            // one enabled.
            setConfig(Symbol.NONE, Config.ENABLE, 0)
            setConfig(Symbol.CODE128, Config.ENABLE, 1)
            // A density of 3 makes zbar scan every third pixel column and row, which trades
            // thoroughness for speed.
            setConfig(Symbol.NONE, Config.X_DENSITY, 3)
            setConfig(Symbol.NONE, Config.Y_DENSITY, 3)
        }
    }

    private fun scanBitmap(inputImage: Bitmap): List<Map<String, Any?>> {
        val bytes = ImageUtils.bitmapToBytes(inputImage)
        // Y800 is zbar's 8-bit grayscale format, so the data is read as one byte per pixel over
        // width times height.
        val barcode =
            Image(inputImage.width, inputImage.height, "Y800")
        barcode.setData(bytes)
        // scanImage returns the number of symbols found, so zero gives an empty list.
        if (zbarDecoder.scanImage(barcode) > 0) {
            val symbols = zbarDecoder.results

            val barcodes =
                symbols.map { s -> mapOf(
                    "rawBytes" to s.dataBytes,
                    "rawValue" to s.data,
                    "displayValue" to s.data,
                    // zbar does not recognize the barcode type, always pass text
                    "type" to BarcodeValueType.text.rawValue,
                    "format" to symbolToFormat(s),
                    "corners" to symbolToPointMaps(s, 0, 0)
                ) }
            return barcodes
        }

        return listOf()
    }

    /**
     * Load an image from an [uri] into a bitmap.
     */
    private fun loadBitmap(uri: Uri): Bitmap? {
        try {
            // Without a context there is no content resolver to open the URI, so the result is
            // null.
            val context = this.context ?: return null
            val resolver = context.contentResolver
            val stream = resolver.openInputStream(uri)
            val bitmap: Bitmap?

            if (stream != null) {
                bitmap = BitmapFactory.decodeStream(stream)
                stream.close()
            } else {
                bitmap = null
            }

            return bitmap
        } catch (e: Exception) {
            // Any failure while opening or decoding is logged and turned into a null bitmap.
            e.printStackTrace()
        }

        return null
    }

    /**
     * Analyze an [inputImage] and scan it for barcodes.
     */
    private fun scanImageProxy(inputImage: ImageProxy): List<Map<String, Any?>> {
        val planes = inputImage.planes
        // The NV21 buffer begins with the full luminance plane, and that is the width times height
        // bytes that Y800 reads.
        val imageMat = YuvConverter.toNv21Buffer(planes, inputImage.width, inputImage.height, true)

        val barcode =
            Image(inputImage.width, inputImage.height, "Y800")

        barcode.setData(imageMat.array())

        if (zbarDecoder.scanImage(barcode) > 0) {
            val symbols = zbarDecoder.results

            val barcodes =
                symbols.map { s -> mapOf(
                    "rawBytes" to s.dataBytes,
                    "rawValue" to s.data,
                    "displayValue" to s.data,
                    // zbar does not recognize the barcode type, always pass text
                    "type" to BarcodeValueType.text.rawValue,
                    "format" to symbolToFormat(s),
                    "corners" to symbolToPointMaps(s, 0, 0)
                ) }
            return barcodes
        }

        return listOf()
    }

    /**
     * use closes the frame when the block ends, including on the early return, which releases it
     * back to CameraX.
     */
    override fun analyze(imageProxy: ImageProxy): Unit = imageProxy.use {
        val barcodes = scanImageProxy(imageProxy)
        if (barcodes.isEmpty()) {
            return
        }

        // No image bytes are sent, and the frame's own size is reported.
        callback.invoke(barcodes, null, imageProxy.width, imageProxy.height)
    }

    override fun scanFile(
        analyzeImage: String,
        analyzerCallback: (List<Map<String, Any?>>?) -> Unit
    ) {
        try {
            // decodeFile returns null for a missing or undecodable file, and that is reported as a
            // null result.
            val bitmap = BitmapFactory.decodeFile(analyzeImage)
            if (bitmap != null) {
                analyzerCallback.invoke(scanBitmap(bitmap))
            } else {
                analyzerCallback.invoke(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            analyzerCallback.invoke(null)
        }
    }

    override fun scanUri(image: Uri, analyzerCallback: (List<Map<String, Any?>>?) -> Unit) {
        try {
            // loadBitmap already yields null when there is no context or the stream fails, so
            // those cases also reach the null callback.
            val bitmap = loadBitmap(image)
            if (bitmap != null) {
                analyzerCallback.invoke(scanBitmap(bitmap))
            } else {
                analyzerCallback.invoke(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            analyzerCallback.invoke(null)
        }
    }
}
