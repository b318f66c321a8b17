package com.mivaro.feature.connect.qr

import com.mivaro.module.base.mvi.UiState

/**
 * The scan screen's state. scanType: 0 reads several QR codes in a frame, 1 one QR code, 2 one QR
 * code or barcode.
 */
data class QrDeviceScanUiState(
    val qrPositionUrl: String,
    val isCheckFirst: Boolean,
    val isFlashlightOpen: Boolean,
    val filterQrCode: Boolean,
    val fromHome: Boolean,
    val isScanning: Boolean,
    val hasResult: Boolean,
    val scanTime: Long,
    val result: String?,
    val scanType: Int
) : UiState
