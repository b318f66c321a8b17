package com.mivaro.smartlife.account.account.password.setting

import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mivaro.module.base.mvi.BaseActivity
import com.mivaro.smartlife.account.databinding.ActivitySettingPasswordBinding
import com.zj.mvi.core.observeState
import kotlinx.coroutines.launch

/** Set password (route /account/setPassword) for an account without one: new and confirmed. */
class SetPasswordActivity : BaseActivity<ActivitySettingPasswordBinding>() {

    private val viewModel by lazy { ViewModelProvider(this)[SetPasswordViewModel::class.java] }

    override fun initView() {}

    override fun initData() {}

    override fun initListeners() {
        val binding = getBinding()
        binding.tvBack.setOnClickListener {
            // The view model hears of the cancel before the screen closes.
            viewModel.handleIntent(PasswordSettingAction.CancelClick)
            finish()
        }
        // Each change sends the whole field text; the view model holds the form state.
        binding.fieldPassword.setOnTextChanged {
            viewModel.handleIntent(PasswordSettingAction.InputPasswordAction(it))
        }
        binding.fieldConfirmPassword.setOnTextChanged {
            viewModel.handleIntent(PasswordSettingAction.InputConfirmPasswordAction(it))
        }
        // The button is only enabled while enableConfirm holds.
        binding.btnCommit.setOnClickListener { viewModel.handleIntent(PasswordSettingAction.ConfirmClick) }
    }

    override fun observeState() {
        val binding = getBinding()
        // Runs when either enableConfirm or isLoading changes.
        viewModel.state.observeState(this, SetPasswordUiState::enableConfirm, SetPasswordUiState::isLoading) { enable, loading ->
            binding.btnCommit.isEnabled = enable
            if (loading) showLoadingDialog() else dismissLoadingDialog()
        }
        // Each field's cipher visibility follows its own flag.
        viewModel.state.observeState(this, SetPasswordUiState::showPasswordCipher, SetPasswordUiState::showConfirmCipher) { password, confirm ->
            binding.fieldPassword.setCipherVisible(password)
            binding.fieldConfirmPassword.setCipherVisible(confirm)
        }
        // Events are collected until the activity is destroyed.
        lifecycleScope.launch {
            viewModel.getEventFlow().collect {
                when (it) {
                    is PasswordSettingEffect.ShowToast -> Toast.makeText(this@SetPasswordActivity, it.message, Toast.LENGTH_SHORT).show()
                    // The view model decides when the screen closes after a commit.
                    PasswordSettingEffect.Dismissed -> finish()
                }
            }
        }
    }
}
