package dev.renravex.mobile_scanner.analyzer

import android.net.Uri
import androidx.camera.core.ImageProxy

/** Interface for barcode scanning analyzers */
abstract interface MobileScannerAnalyzer {
    /** Analyzes live feed from camera */
    fun analyze(imageProxy: ImageProxy)

    /** Scans barcodes from an image file */
    fun scanFile(analyzeImage: String, analyzerCallback: (List<Map<String, Any?>>?) -> Unit)

    /** Scans barcodes from an image URI */
    fun scanUri(image: Uri, analyzerCallback: (List<Map<String, Any?>>?) -> Unit)
}
