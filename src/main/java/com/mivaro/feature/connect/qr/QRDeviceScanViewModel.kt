/*
 * Turns scan-screen intents into state updates and one-off effects for the UI. Init stores the URL
 * and scan type in state and configures the shared QrScanConfig object from the scan type. Toggle
 * actions only flip flags in state. ScanSuccess reads the stored scan type to decide whether to
 * emit an effect.
 */
package com.mivaro.feature.connect.qr

import androidx.lifecycle.viewModelScope
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiIntent
import com.mivaro.tools.step.qrcodecore.ui.cameraX.QrScanConfig
import com.zj.mvi.core.setState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @ClassName : QRDeviceScanViewModel
 */
class QRDeviceScanViewModel :
    BaseViewModel<QrDeviceScanUiState, QrScanEffect>() {

    override fun createInitialState() =
        QrDeviceScanUiState("", false, false, false, false, true, false, 0L, null, 0)

    override fun dispatchAction(acton: UiIntent) {
        when (acton) {
            is QrDeviceScanAction.Init -> {
                viewModelScope.launch {
                    // Launched, so this update may land after the synchronous QrScanConfig calls
                    // below; those calls read the action, not state.
                    _state.setState { copy(qrPositionUrl = acton.qrPositionUrl, scanType = acton.scanType) }
                }
                QrScanConfig.configure(acton.scanConfig, enabled = true)
                // The last two flags follow scanType: 2 turns on the second, 0 the third, and any
                // other value, such as 1, leaves both off.
                QrScanConfig.setScanOptions(true, acton.scanType == 2, acton.scanType == 0)
                initSomeNecessaryCondition()
            }

            is QrDeviceScanAction.UpdateCheckFirst -> {
                viewModelScope.launch {
                    _state.setState { copy(isCheckFirst = acton.isCheckFirst) }
                }
            }

            is QrDeviceScanAction.ToggleFlashlight -> { //闪光灯打开/关闭
                viewModelScope.launch {
                    _state.setState { copy(isFlashlightOpen = acton.isOpen) }
                }
            }

            is QrDeviceScanAction.StartFilterQrCode -> { //过滤二维码[开]
                viewModelScope.launch {
                    _state.setState { copy(filterQrCode = true) }
                }
            }

            is QrDeviceScanAction.StopFilterQrCode -> {
                // No state change for this action
            }

            is QrDeviceScanAction.ScanSuccess -> {
                // Only scan type 2 forwards the result; any other stored type, including one from
                // before Init, drops it.
                when (state.value.scanType) {
                    2 -> {
                        onScanBarcodeSuccess(acton.result)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    // Starts an empty job; no setup work is done here yet
    private fun initSomeNecessaryCondition() {
        viewModelScope.launch(Dispatchers.IO) {

        }
    }


    private fun onScanBarcodeSuccess(result: String?) {
        viewModelScope.launch {
            // A null result is sent as an empty string, so collectors always receive a non-null
            // value.
            eventChannel.send(QrScanEffect.BarcodeSuccess(result ?: ""))
        }
    }
}
