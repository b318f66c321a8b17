package com.mivaro.smartlife.account.account.password.modify

import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mivaro.module.base.mvi.BaseActivity
import com.mivaro.smartlife.account.databinding.ActivityModifyPasswordBinding
import com.zj.mvi.core.observeState
import kotlinx.coroutines.launch

/** Change password (route /account/modifyPassword): current, new and confirmed password. */
class ModifyPasswordActivity : BaseActivity<ActivityModifyPasswordBinding>() {

    private val viewModel by lazy { ViewModelProvider(this)[ModifyPasswordViewModel::class.java] }

    /**
     * Nothing to set up here; the work is in the listeners and state observers.
     */
    override fun initView() {}

    override fun initData() {}

    override fun initListeners() {
        val binding = getBinding()
        // Back closes the screen without telling the view model.
        binding.tvBack.setOnClickListener { finish() }
        // Each change sends the whole field text; the view model holds the form state.
        binding.fieldPassword.setOnTextChanged {
            viewModel.handleIntent(ModifyPasswordInputAction.InputPasswordAction(it))
        }
        binding.fieldNewPassword.setOnTextChanged {
            viewModel.handleIntent(ModifyPasswordInputAction.InputNewPasswordAction(it))
        }
        binding.fieldConfirmPassword.setOnTextChanged {
            viewModel.handleIntent(ModifyPasswordInputAction.InputConfirmPasswordAction(it))
        }
        // The button is only enabled while enableConfirm holds; what it triggers is the view
        // model's handling of Reset.
        binding.btnConfirm.setOnClickListener { viewModel.handleIntent(ModifyPasswordInputAction.Reset) }
    }

    override fun observeState() {
        val binding = getBinding()
        // Runs when either enableConfirm or isLoading changes, so the button and dialog follow the
        // state together.
        viewModel.state.observeState(this, ModifyPasswordUiState::enableConfirm, ModifyPasswordUiState::isLoading) { enable, loading ->
            binding.btnConfirm.isEnabled = enable
            if (loading) showLoadingDialog() else dismissLoadingDialog()
        }
        // Each field's cipher visibility follows its own flag, independently of the others.
        viewModel.state.observeState(
            this,
            ModifyPasswordUiState::showPasswordCipher,
            ModifyPasswordUiState::showNewCipher,
            ModifyPasswordUiState::showConfirmCipher
        ) { password, new, confirm ->
            binding.fieldPassword.setCipherVisible(password)
            binding.fieldNewPassword.setCipherVisible(new)
            binding.fieldConfirmPassword.setCipherVisible(confirm)
        }
        // Events are collected until the activity is destroyed.
        lifecycleScope.launch {
            viewModel.getEventFlow().collect {
                when (it) {
                    is ModifyPasswordViewAction.ShowToast -> Toast.makeText(this@ModifyPasswordActivity, it.message, Toast.LENGTH_SHORT).show()
                    // The view model decides when the screen closes.
                    ModifyPasswordViewAction.Dismiss -> finish()
                }
            }
        }
    }
}
