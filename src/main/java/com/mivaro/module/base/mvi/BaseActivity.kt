/*
 * Gives activities a shared base that inflates the screen's ViewBinding lazily, sets its root as
 * the content view and applies locale wrapping to the base context. onCreate sizes the status bar
 * spacer, then calls the subclass hooks in a fixed order: initView, initData, initListeners,
 * observeState. onStart and onStop share one field that measures how long the screen was visible.
 * The class holds at most one loading dialog at a time.
 */
package com.mivaro.module.base.mvi

import dialog.LoadingDialog
import android.content.Context
import android.mivaro.module.manager.LocaleContextWrapper
import android.mivaro.module.util.StatusBarHelper
import android.mivaro.module.util.StatusBarUtils
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.mivaro.module.base.ext.inflateBindingWithGeneric

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * The binding is inflated on the first getBinding call, and onCreate makes that call. Every
     * later call returns the same instance, so the hooks and the content view share one binding.
     */
    private val bindingLazy: Lazy<VB> = lazy {
        inflateBindingWithGeneric(layoutInflater)
    }
    /**
     * After onStart this holds a start timestamp, and after onStop it holds a duration. For
     * example, a start at 10000 ms and a stop at 13500 ms leaves 3500.
     */
    private var visibleElapsedTime = 0L
    private var loadingDialog: LoadingDialog? = null
    protected fun getBinding(): VB = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before the status bar lookup below and before any hook touches
        // views.
        setContentView(getBinding().root)
        adjustStatusBarPadding()
        initView()
        initData()
        initListeners()
        observeState()
    }

    open fun initListeners() {}

    override fun attachBaseContext(newBase: Context?) {
        // The base context is wrapped before it is attached, so this activity's resources come
        // from the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.getInstance().wrapContext(newBase))
    }

    override fun onStart() {
        super.onStart()
        visibleElapsedTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        visibleElapsedTime = SystemClock.elapsedRealtime() - visibleElapsedTime
    }

    protected fun getVisibleElapsedTime() = visibleElapsedTime

    protected fun setVisibleElapsedTime(elapsedTime: Long) {
        visibleElapsedTime = elapsedTime
    }

    private fun adjustStatusBarPadding() {
        StatusBarHelper.layoutFullscreen(window.decorView)
        StatusBarHelper.setStatusBar(this, false, false, 0)
        try {
            // The view is looked up by resource name, so layouts without view_status_bar skip the
            // resize. Any exception is printed and swallowed, so onCreate still goes on.
            val viewStatusBar = findViewById<View>(resources.getIdentifier("view_status_bar", "id", packageName))
            if (viewStatusBar != null) {
                val params = viewStatusBar.layoutParams
                params.height = StatusBarUtils.getStatusBarHeight(this)
                viewStatusBar.layoutParams = params
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    protected abstract fun initView()
    protected abstract fun initData()

    protected abstract fun observeState()

    protected fun showLoadingDialog() {
        // The previous dialog is dismissed first, so calling this twice never leaves an earlier
        // dialog showing.
        dismissLoadingDialog()
        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
    }

    protected fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
