package com.mivaro.tools.step.qrcodecore.ui.cameraX.analyzer

import android.graphics.Bitmap
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis.AnalysisResult

interface ScanCallback {

    /**
     * The two values give the original scan frame width and height.
     */
    fun onFrameSize(mScanOriginalFrameWidth: Int, mScanOriginalFrameHeight: Int)

    /**
     * 扫描结果回调
     * @param mScanBitmap 当前帧图像
     * @param results 全部解码结果
     * @param filteredResults 过滤后的结果
     * @return true表示关闭当前帧
     */
    fun onDecoded(
        mScanBitmap: Bitmap,
        results: List<AnalysisResult>,
        filteredResults: List<AnalysisResult>
    ): Boolean

    /**
     * 重置扫描状态
     */
    fun onReset()
}
