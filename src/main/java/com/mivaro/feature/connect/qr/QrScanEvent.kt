/*
 * Defines the closed set of intents that a QR scan screen sends to its MVI layer. InitData carries
 * the start-up settings, and the other cases report user actions such as a scan result, cancel,
 * back, dismiss or a flashlight toggle.
 */
package com.mivaro.feature.connect.qr

import com.mivaro.module.base.mvi.UiIntent

sealed class QrScanEvent : UiIntent {
    data class InitData(
        val language: String,
        val fromHome: Boolean,
        val filterQrCode: Boolean,
        val scanType: Int
    ) :
        QrScanEvent()

    /////UI
    data class OnQRScanTouchSuccess(val result: String?) : QrScanEvent()
    object CancelEvent : QrScanEvent()
    data class FlashlightOpen(val open: Boolean) : QrScanEvent()

    object BackEvent : QrScanEvent()
    data class SettingIsCheckFirst(val isCheckFirst: Boolean) : QrScanEvent()
    object DismissEvent : QrScanEvent()

}
