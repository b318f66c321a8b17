/*
 * Drives a password-setting screen. Text-input intents update the two password fields in the UI
 * state, and a confirm intent validates them and submits them through the repository. The
 * confirm-enable flag is recomputed on every keystroke, so each input branch reads the other field
 * from the current state. Results reach the view as effects sent on the event channel: a toast for
 * validation and server errors, and on success a toast followed by a dismiss. The loading flag is
 * set for as long as the repository flow runs.
 */
package com.mivaro.smartlife.account.account.password.setting

import android.mivaro.module.data.Result
import android.dreame.module.data.datasource.remote.RemoteDataSource
import android.dreame.module.data.repostitory.SettingPasswordRepository
import android.mivaro.module.util.PasswordUtils
import androidx.lifecycle.viewModelScope
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiIntent
import com.mivaro.smartlife.account.R
import com.zj.mvi.core.setState
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resource.ResourceUtil as ResourceUtils

/**
 * 编辑密码ViewModel
 *
 */
class SetPasswordViewModel : BaseViewModel<SetPasswordUiState, PasswordSettingEffect>() {

    private val repository: SettingPasswordRepository = SettingPasswordRepository(RemoteDataSource())

    /**
     * Both fields start empty and every flag starts false, so the confirm control stays disabled
     * until both fields hold non-blank text.
     */
    override fun createInitialState() = SetPasswordUiState("", "", false, false, false, false)

    override fun handleIntent(acton: UiIntent) {
        when (acton) {
            is PasswordSettingAction.CancelClick -> {}
            is PasswordSettingAction.InputPasswordAction -> {
                val password = acton.password
                // Both fields must be non-blank. For example, typing "abc" while the confirm field
                // is "" or only spaces still leaves the control disabled.
                val enableConfirm = password.isNotBlank() && mutableState.value.confirmPassword.isNotBlank()
                // The cipher toggle is shown only while this field holds non-whitespace text.
                val showPasswordCipher = password.isNotBlank()
                mutableState.setState {
                    copy(
                        password = password,
                        enableConfirm = enableConfirm,
                        showPasswordCipher = showPasswordCipher
                    )
                }
            }

            is PasswordSettingAction.InputConfirmPasswordAction -> {
                val confirmPassword = acton.confirmPassword
                // Mirrors the password branch, reading the password from the current state.
                val enableConfirm = confirmPassword.isNotBlank() && mutableState.value.password.isNotBlank()
                val showConfirmCipher = confirmPassword.isNotBlank()
                mutableState.setState {
                    copy(
                        confirmPassword = confirmPassword,
                        enableConfirm = enableConfirm,
                        showConfirmCipher = showConfirmCipher
                    )
                }
            }

            is PasswordSettingAction.ConfirmClick -> setPassword()
        }
    }

    private fun setPassword() {
        // Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared.
        viewModelScope.launch {

            val state = mutableState.value
            val password = state.password
            val confirmPassword = state.confirmPassword
            // The mismatch and format checks run only when both fields are non-blank; otherwise
            // the values go straight to the repository.
            if (password.isNotBlank() && confirmPassword.isNotBlank()) {
                if (password != confirmPassword) {
                    eventChannel.send(PasswordSettingEffect.ShowToast(ResourceUtils.getString(R.string.pwd_different)))
                    return@launch
                }
                // Passwords that match but fail the format check are rejected locally, with the
                // same message that server code 10009 maps to.
                if (!PasswordUtils.isValidPassword(password)) {
                    eventChannel.send(PasswordSettingEffect.ShowToast(ResourceUtils.getString(R.string.pwd_error)))
                    return@launch
                }
            }
            // onStart sets loading before the first emission, and onCompletion clears it whether
            // the flow finishes, fails or is cancelled. Results other than Success and Error are
            // ignored.
            repository.settingPassword(password, confirmPassword)
                .onStart { mutableState.setState { copy(isLoading = true) } }
                .onCompletion { mutableState.setState { copy(isLoading = false) } }
                .collect { result ->
                    when (result) {
                        is Result.Success -> {
                            eventChannel.send(PasswordSettingEffect.ShowToast(ResourceUtils.getString(R.string.setting_success)))
                            // The success toast is queued ahead of the dismiss effect, so the view
                            // receives the message first.
                            eventChannel.send(PasswordSettingEffect.Dismissed)
                        }
                        is Result.Error -> {
                            // Code -1 shows the error's own message and each listed code maps to a
                            // localized string. Any other code falls back to the generic failure
                            // text.
                            val error = result.error
                            // 处理不同的错误代码
                            val message = when (error.code) {
                                -1 -> error.message
                                10009 -> ResourceUtils.getString(R.string.pwd_error)
                                11006 -> ResourceUtils.getString(R.string.sms_code_invalid_expired)
                                30400 -> ResourceUtils.getString(R.string.phone_not_registered)
                                30401 -> ResourceUtils.getString(R.string.user_not_exist)
                                30918 -> ResourceUtils.getString(R.string.reset_original_password_duplicate)
                                else -> ResourceUtils.getString(R.string.setting_failure)
                            }
                            // 发送Toast消息
                            eventChannel.send(PasswordSettingEffect.ShowToast(message))
                        }
                        else -> {}
                    }
                }
        }
    }
}
