package com.mivaro.feature.connect.qr

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.mivaro.module.base.permission.PermissionRequestCallback
import android.mivaro.module.util.permission.PermissionDialogHelper
import android.net.Uri
import android.os.Message
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import callback.ScanResultCallback
import com.hjq.permissions.XXPermissions
import com.mivaro.module.base.mvi.BaseActivity
import com.mivaro.smartlife.connect.R
import com.mivaro.smartlife.connect.databinding.ActivityQrDeviceScanBinding
import com.mivaro.tools.step.qrcodecore.ui.cameraX.CameraxScanFragment
import kotlinx.coroutines.launch

/**
 * The device QR scan screen (route /connect/device/productQR). Extras: qrPositionUrl (the "where is
 * the QR code" page), scanType (see QrDeviceScanUiState) and scanConfig (the result filter's flags).
 * The text of the code read goes back to the caller as the result extra "result".
 */
class QRDeviceScanActivity : BaseActivity<ActivityQrDeviceScanBinding>(), ScanResultCallback,
    CallbackHandler.MessageCallback {

    /**
     * Lazy, so the view model is created on first use, once the activity exists.
     */
    private val viewModel by lazy { ViewModelProvider(this)[QRDeviceScanViewModel::class.java] }
    /**
     * The activity is the callback, so messages come back to handleMessage below.
     */
    private val handler = CallbackHandler(this)
    private lateinit var scanFragment: CameraxScanFragment

    override fun initView() {
        // A fragment restored after recreation is reused instead of adding a second one; commitNow
        // attaches a new one before the callback is set.
        scanFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? CameraxScanFragment
            ?: CameraxScanFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, it).commitNow()
            }
        // Set on every initView, because a restored fragment does not keep this activity as its
        // callback.
        scanFragment.setScanResultCallback(this)
        // the scan frame starts at the guideline
        getBinding().guideline.post { scanFragment.setTopOffset(getBinding().guideline.top) }
    }

    override fun initListeners() {
        getBinding().ivLeft.setOnClickListener { finish() }
        getBinding().tvWhereQrcode.setOnClickListener {
            // A missing extra arrives as an empty string, so the tap then does nothing.
            val url = viewModel.state.value.qrPositionUrl
            if (url.isNotBlank()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun initData() {
        // The bundle may be null; scanType falls back to 0, reading several codes.
        val scanConfig = intent.getBundleExtra(EXTRA_SCAN_CONFIG)
        viewModel.dispatchAction(
            QrDeviceScanAction.Init(intent.getStringExtra(EXTRA_QR_POSITION_URL) ?: "", intent.getIntExtra(EXTRA_SCAN_TYPE, 0), scanConfig)
        )
        // Filtering stays on unless the bundle exists and sets isFilterEnable to false.
        viewModel.dispatchAction(
            if (scanConfig?.getBoolean("isFilterEnable", true) != false) QrDeviceScanAction.StartFilterQrCode
            else QrDeviceScanAction.StopFilterQrCode
        )
        // With the camera permission the fragment starts the camera by itself; without it a dialog
        // says why the camera is needed (Cancel closes the screen), then the permission flow asks,
        // and the camera starts once it is granted.
        val checkFirst = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        viewModel.dispatchAction(QrDeviceScanAction.UpdateCheckFirst(checkFirst))
        if (checkFirst) {
            PermissionDialogHelper.showDialogForResource(this, R.string.qr_scan_camera_reason, { finish() }) {
                XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(object : PermissionRequestCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // Posted so the start runs on the main thread after pending view work.
                        getBinding().fragmentContainer.post { scanFragment.startSpotAndShowRect() }
                    }
                })
            }
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // Events are collected until the activity is destroyed.
            viewModel.getEventFlow().collect {
                when (it) {
                    is QrScanEffect.BarcodeSuccess -> finishWithResult(it.result)
                }
            }
        }
    }

    /** On the analysis thread: handed on to the main thread through the handler. */
    override fun onScanResults(all: List<String>, filtered: List<String>) {
        // Only the filtered list is passed on; the full list is not used.
        handler.obtainMessage(MSG_RESULTS, filtered).sendToTarget()
    }

    /**
     * A tapped arrow takes the same path as a single filtered result.
     */
    override fun onItemClick(text: String) = onResult(text)

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_RESULTS -> {
                // The message object is untyped, so each element is mapped to a string.
                val filtered = (msg.obj as List<*>).map { it.toString() }
                // One device code is taken at once; with several the frozen frame shows an arrow
                // on each and a tap picks one; with none the scan goes on after a moment.
                if (filtered.size == 1) onResult(filtered[0])
                else if (filtered.isEmpty()) handler.sendEmptyMessageDelayed(MSG_RESCAN, RESCAN_DELAY_MS)
            }
            // Resumes detection after the delay set for an empty result.
            MSG_RESCAN -> scanFragment.startSpotAndShowRect()
        }
    }

    private fun onResult(text: String) {
        // Dispatched for every scan type, so the view model can emit BarcodeSuccess for type 2.
        viewModel.dispatchAction(QrDeviceScanAction.ScanSuccess(text))
        // the view model reports barcode scans (scanType 2) as an effect; the others end here
        if (viewModel.state.value.scanType != 2) finishWithResult(text)
    }

    private fun finishWithResult(text: String) {
        // Callers read the text under EXTRA_RESULT.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, text))
        finish()
    }

    override fun onDestroy() {
        // Drops a pending rescan and undelivered results, so none reaches the fragment after
        // destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * Extra keys shared with callers; renaming one breaks the intents that start this screen
         * or read its result.
         */
        const val EXTRA_QR_POSITION_URL = "qrPositionUrl"
        const val EXTRA_SCAN_TYPE = "scanType"
        const val EXTRA_SCAN_CONFIG = "scanConfig"
        const val EXTRA_RESULT = "result"
        private const val MSG_RESULTS = 1
        private const val MSG_RESCAN = 2
        /**
         * Pause after an empty filtered result before detection starts again.
         */
        private const val RESCAN_DELAY_MS = 1000L
    }
}
