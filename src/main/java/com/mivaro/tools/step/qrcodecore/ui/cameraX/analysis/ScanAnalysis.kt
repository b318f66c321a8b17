/*
 * Base class for frame decoders. A subclass overrides analyzeYuv or analyzeBitmap, and any path it
 * does not override returns an empty list. The enable helpers read QrScanConfig each time they are
 * called. filterContent hands the text to ScanResultFilter, whose options
 * QrScanConfig.setFilterConfig sets.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis

import android.content.Context
import android.graphics.Bitmap
import android.graphics.YuvImage
import app.scan.ScanResultFilter
import com.mivaro.tools.step.qrcodecore.ui.cameraX.QrScanConfig
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analyzer.ScanCallback

abstract class ScanAnalysis {

    /**
     * 直接对 YuvImage 进行识别
     */
    open fun analyzeYuv(
        yuvImage: YuvImage,
        context: Context,
        callback: ScanCallback
    ): List<AnalysisResult> {
        return emptyList()
    }

    /**
     * 对 Bitmap 进行识别
     */
    open fun analyzeBitmap(
        bitmap: Bitmap?,
        context: Context,
        callback: ScanCallback
    ): List<AnalysisResult> {
        return emptyList()
    }

    open fun filterContent(content: String): Boolean {
        return ScanResultFilter.filterString(content)
    }

    /**
     * Returns the current value on every call. A subclass that caches these values, as
     * HuaweiScanAnalysis does, sees only what they were when it first read them.
     */
    fun isQrcodeScanEnabled(): Boolean = QrScanConfig.enableQrcodeScan

    fun isBarcodeScanEnabled(): Boolean = QrScanConfig.enableBarcodeScan

    fun isMultiScanEnabled(): Boolean = QrScanConfig.enableMultiScan
}
