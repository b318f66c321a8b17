package com.mivaro.feature.connect.qr

import android.os.Bundle
import com.mivaro.module.base.mvi.UiIntent

/** What the scan screen asks of QRDeviceScanViewModel. */
sealed class QrDeviceScanAction : UiIntent {
    /** scanConfig: the result filter's flags, under QrScanConfig.setFilterConfig's parameter names. */
    data class Init(val qrPositionUrl: String, val scanType: Int, val scanConfig: Bundle?) : QrDeviceScanAction()
    /**
     * Whether the camera permission was missing when the screen started.
     */
    data class UpdateCheckFirst(val isCheckFirst: Boolean) : QrDeviceScanAction()
    /**
     * True turns the light on, false off.
     */
    data class ToggleFlashlight(val isOpen: Boolean) : QrDeviceScanAction()
    object StartFilterQrCode : QrDeviceScanAction()
    object StopFilterQrCode : QrDeviceScanAction()
    /**
     * Nullable, though this screen always sends a string.
     */
    data class ScanSuccess(val result: String?) : QrDeviceScanAction()
}
