/*
 * A bottom popup lets the user pick one of four fixed server base URLs from a radio group and
 * stores the pick under the "net_base_url" preference. At construction it reads the stored value
 * and falls back to proUrl when that value is empty. Save acts only when a choice was made and it
 * differs from the current value. It then resets the NetworkManager singleton, persists the URL,
 * dismisses the popup and ends the process two seconds later.
 */
package android.mivaro.module.ui

import android.content.Context
import android.mivaro.module.LocalApplication
import android.mivaro.module.R
import android.mivaro.module.manager.NetworkManager
import android.mivaro.module.util.PreferenceUtil
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Toast
import razerdp.basepopup.BasePopupWindow
import kotlin.system.exitProcess

class EnviSwitchDialog(val hostContext: Context) : BasePopupWindow(hostContext) {

    val proUrl = "https://cn.iot.example:13267"
    val devUrl = "http://dev.iot.example:30080"
    val uatUrl = "https://uat.cn.iot.example"
    val preUrl = "https://cn-pre.iot.example:13267"

    /**
     * Stays empty until a radio button is checked, so Save does nothing before any selection.
     */
    private var selectedUrl: String = ""
    private var currentUrl: String = ""

    init {
        popupGravity = Gravity.BOTTOM
        setContentView(R.layout.dialog_envi_switch)

        currentUrl = PreferenceUtil.get(
            LocalApplication.getInstance().applicationContext, "net_base_url", ""
        ) as String

        if (TextUtils.isEmpty(currentUrl)) {
            // 默认用pro的值
            currentUrl = proUrl
        }

        findViewById<Button>(R.id.btn_save).setOnClickListener {
            if (!TextUtils.isEmpty(selectedUrl)) {
                // Choosing the environment already in use resets nothing and stores nothing.
                if (!TextUtils.equals(currentUrl, selectedUrl)) {
                    NetworkManager.getInstance().reset()
                    PreferenceUtil.put(
                        hostContext, "net_base_url", selectedUrl
                    )
                    Toast.makeText(hostContext, "切换成功", Toast.LENGTH_SHORT).show()

                    dismiss()

                    // A no-argument Handler binds to the looper of the thread that runs the click
                    // listener, which is the UI thread.
                    Handler().postDelayed({
                        exitProcess(0)
                    }, 2000)
                }
            }
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }

        // Unknown ids leave selectedUrl as it was.
        findViewById<RadioGroup>(R.id.rg_envi).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_dev -> selectedUrl = devUrl
                R.id.rb_uat -> selectedUrl = uatUrl
                R.id.rb_pro -> selectedUrl = proUrl
                R.id.rb_pre -> selectedUrl = preUrl
                else -> {}
            }
        }
    }

}
