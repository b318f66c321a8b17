/*
 * Decodes camera frames, given either as a Bitmap or as a YuvImage, with HMS ScanUtil. Each
 * decoded code with a non-empty original value becomes an AnalysisResult. Both paths share one set
 * of decode options, built from QrScanConfig flags the first time they are needed. After each
 * decode, both paths call the callback's onReset when the result state equals 0x1002. They then
 * return whatever codes were found.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis

import android.content.Context
import android.graphics.Bitmap
import android.graphics.YuvImage
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analyzer.ScanCallback
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanBase
import com.huawei.hms.ml.scan.HmsScanFrame
import com.huawei.hms.ml.scan.HmsScanFrameOptions

/**
 * 华为扫码分析
 */
class HuaweiScanAnalysis : ScanAnalysis() {

    /**
     * Lazy, so the options are built at the first decode on this instance. Later QrScanConfig
     * changes do not reach it.
     */
    private val frameOptions by lazy {
        val optionsBuilder = HmsScanFrameOptions.Creator()
            .setMultiMode(isMultiScanEnabled())
            .setPhotoMode(false)
        // Both flags on gives QR plus Code128, barcode alone gives Code128, and QR alone gives QR.
        // With both off, it falls back to QR plus Code128, as if both were on.
        if (isBarcodeScanEnabled() && isQrcodeScanEnabled()) {
            optionsBuilder.setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.CODE128_SCAN_TYPE)
        } else if (isBarcodeScanEnabled()) {
            optionsBuilder.setHmsScanTypes(HmsScanBase.CODE128_SCAN_TYPE)
        } else if (isQrcodeScanEnabled()) {
            optionsBuilder.setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE)
        } else {
            optionsBuilder.setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.CODE128_SCAN_TYPE)
        }
        optionsBuilder.create()
    }


    override fun analyzeBitmap(
        bitmap: Bitmap?,
        context: Context,
        callback: ScanCallback
    ): List<AnalysisResult> {
        // A null bitmap returns an empty list without decoding and without calling onReset.
        if (bitmap == null) {
            return emptyList()
        }
        val hmsScanFrame = HmsScanFrame(bitmap)
        val hmsScanResult = ScanUtil.decode(context, hmsScanFrame, frameOptions)
        // This check is separate from the result list, so onReset can fire even when codes were
        // also found.
        if (hmsScanResult.state == 0x1002) {
            callback.onReset()
        }
        val hms = hmsScanResult.hmsScans
        if (hms == null || hms.isEmpty()) {
            return emptyList()
        } else {
            // Entries with a null or empty original value are dropped. For example, two scans
            // where one has an empty value give one result.
            return hms.filter { it.originalValue != null && it.originalValue.isNotEmpty() }
                .map {
                    AnalysisResult(it.originalValue, it.zoomValue, it.borderRect)
                }
        }
    }

    override fun analyzeYuv(
        yuvImage: YuvImage,
        context: Context,
        callback: ScanCallback
    ): List<AnalysisResult> {
        // No null check is needed here, because the YuvImage parameter is non-null.
        val hmsScanFrame = HmsScanFrame(yuvImage)
        val hmsScanResult = ScanUtil.decode(context, hmsScanFrame, frameOptions)
        if (hmsScanResult.state == 0x1002) {
            callback.onReset()
        }
        val hms = hmsScanResult.hmsScans
        if (hms == null || hms.isEmpty()) {
            return emptyList()
        } else {
            return hms.filter { it.originalValue != null && it.originalValue.isNotEmpty() }
                .map {
                    AnalysisResult(it.originalValue, it.zoomValue, it.borderRect)
                }
        }
    }
}
