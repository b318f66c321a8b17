/*
 * Holds process-wide scan settings in a singleton: which code types the analyzers should return,
 * and the filter options passed on to ScanResultFilter. ScanAnalysis subclasses read the three
 * enable flags through their helper methods. configure turns a screen's Bundle into filter options
 * and can mark the filter ready. The ready flag only moves one way: nothing here sets it back to
 * false.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX

import android.os.Bundle
import android.util.Log
import app.scan.ScanResultFilter

object QrScanConfig {

    /**
     * Read through the ScanAnalysis helpers; only setScanOptions can change it, because the setter
     * is private.
     */
    var enableQrcodeScan: Boolean = true
        private set
    var enableBarcodeScan: Boolean = true
        private set
    var enableMultiScan: Boolean = true
        private set

    /**
     * Starts false and is set only by setFilterReady; nothing shown clears it.
     */
    private var filterReady = false

    fun isFilterReady(): Boolean {
        return filterReady
    }

    fun setFilterReady() {
        filterReady = true
    }

    fun setFilterConfig(isFilterEnable: Boolean = true, isFilterMi: Boolean = false, isFilterWebEnable: Boolean = false,
                        isFilterMiWebEnable: Boolean = false){
        ScanResultFilter.setFilterOptions(isFilterEnable, isFilterMi, isFilterWebEnable, isFilterMiWebEnable)
        Log.d("ScanResultFilterString", "isFilterEnable:$isFilterEnable ,isFilterMi:$isFilterMi ,isFilterWebEnable:$isFilterWebEnable ,isFilterMiWebEnable:$isFilterMiWebEnable")
    }

    /**
     * Sets the filter from the screen's scan config (flags under setFilterConfig's parameter names;
     * a missing flag takes its default there) and, when enabled, marks the filter ready.
     */
    fun configure(scanConfig: Bundle?, enabled: Boolean) {
        // A null bundle becomes an empty one, so every flag takes its default: filter enabled, and
        // the other three off.
        val config = scanConfig ?: Bundle()
        setFilterConfig(config.getBoolean("isFilterEnable", true), config.getBoolean("isFilterMi"),
            config.getBoolean("isFilterWebEnable"), config.getBoolean("isFilterMiWebEnable"))
        // When enabled is false the ready flag is left as it was, not cleared.
        if (enabled) setFilterReady()
    }

    /**
     * 配置需要返回的码制
     */
    fun setScanOptions(
        enableQrcodeScan: Boolean,
        enableBarcodeScan: Boolean,
        enableMultiScan: Boolean,
    ) {
        // HuaweiScanAnalysis reads these once, when it first decodes, so call this before that
        // instance's first frame.
        this.enableQrcodeScan = enableQrcodeScan
        this.enableBarcodeScan = enableBarcodeScan
        this.enableMultiScan = enableMultiScan
        Log.d("QrScanConfig", "enableQrcodeScan:$enableQrcodeScan ,enableBarcodeScan:$enableBarcodeScan ,enableMultiScan:$enableMultiScan")
    }
}
