package com.mivaro.feature.connect.qr

import com.mivaro.module.base.mvi.UiEvent

/** One-off results of the scan screen's view model. */
sealed class QrScanEffect : UiEvent {
    /**
     * Finishing with this text is left to the screen.
     */
    data class BarcodeSuccess(val result: String) : QrScanEffect()
}
