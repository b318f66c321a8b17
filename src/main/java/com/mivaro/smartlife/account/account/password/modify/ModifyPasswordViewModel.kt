/*
 * Drives a change-password screen. Input intents update a shared UI state, and a reset intent
 * checks the three entered passwords locally, then submits them through a repository flow. Each
 * input keeps the confirm button enabled only while all three fields are non-blank. Submission
 * sets a loading flag for the length of the flow and reports errors as toasts through the event
 * channel. On success it clears the session and waits for a dismiss callback before logging out.
 */
package com.mivaro.smartlife.account.account.password.modify

import accountapi.ServiceApi
import android.mivaro.module.RouterServiceHelper
import android.mivaro.module.data.Result
import android.dreame.module.data.datasource.remote.RemoteDataSource
import android.mivaro.module.data.isSuccess
import android.dreame.module.data.repostitory.SettingPasswordRepository
import android.mivaro.module.trace.EventCommonHelper
import android.mivaro.module.util.PasswordUtils
import androidx.lifecycle.viewModelScope
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiIntent
import com.mivaro.smartlife.account.R
import com.zj.mvi.core.setState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resource.ResourceUtil.getString
import session.SessionService

class ModifyPasswordViewModel : BaseViewModel<ModifyPasswordUiState, ModifyPasswordViewAction>() {

    /**
     * Each ViewModel instance builds its own repository over a new remote data source.
     */
    private val repository = SettingPasswordRepository(RemoteDataSource())

    override fun createInitialState(): ModifyPasswordUiState {
        // The three text fields start empty and every flag starts false, so confirm stays disabled
        // until all fields have text.
        return ModifyPasswordUiState("", "", "", false, false, false, false, false)
    }

    /**
     * Only the first matching intent type is handled, and the method returns after it; intents of
     * any other type are ignored.
     */
    override fun handleIntent(acton: UiIntent) {
        (acton as? ModifyPasswordInputAction.InputPasswordAction)?.let {
            // The new value is used for the edited field and the stored state for the other two.
            // For example, typing "a" while the new password is "b" and the confirmation is still
            // empty gives false.
            val enable = it.password.isNotBlank()
                    && uiState.value.newPassword.isNotBlank()
                    && uiState.value.confirmPassword.isNotBlank()
            // This flag depends only on whether the edited field itself has non-blank text.
            val showPasswordCipher = it.password.isNotBlank()
            uiState.setState {
                copy(password = it.password, enableConfirm = enable, showPasswordCipher = showPasswordCipher)
            }
            return
        }
        (acton as? ModifyPasswordInputAction.InputNewPasswordAction)?.let {
            val enable = it.newPassword.isNotBlank()
                    && uiState.value.confirmPassword.isNotBlank()
                    && uiState.value.password.isNotBlank()
            val showNewCipher = it.newPassword.isNotBlank()
            uiState.setState {
                copy(newPassword = it.newPassword, enableConfirm = enable, showNewCipher = showNewCipher)
            }
            return
        }
        (acton as? ModifyPasswordInputAction.InputConfirmPasswordAction)?.let {
            val enable = it.confirmPassword.isNotBlank()
                    && uiState.value.password.isNotBlank()
                    && uiState.value.newPassword.isNotBlank()
            val showConfirmCipher = it.confirmPassword.isNotBlank()
            uiState.setState {
                copy(confirmPassword = it.confirmPassword, enableConfirm = enable, showConfirmCipher = showConfirmCipher)
            }
            return
        }
        (acton as? ModifyPasswordInputAction.Reset)?.let { modifyPassword(); return }
    }

    private fun modifyPassword() {
        viewModelScope.launch {
            // Destructuring takes the first three components of the state by position.
            val (password, newPassword, confirmPassword) = uiState.value
            // The local checks run only when both the current and the confirmation password are
            // non-blank. Otherwise the request goes to the repository without them.
            if (password.isNotBlank() && confirmPassword.isNotBlank()) {
                // The checks run in this order: mismatch, then format, then reuse of the current
                // password. Each failure sends one toast and stops before any request.
                if (newPassword != confirmPassword) {
                    eventChannel.send(ModifyPasswordViewAction.ShowToast(getString(R.string.pwd_different)))
                    return@launch
                }
                if(!PasswordUtils.isValidPassword(newPassword)) {
                    eventChannel.send(ModifyPasswordViewAction.ShowToast(getString(R.string.pwd_error)))
                    return@launch
                }

                if (password == newPassword) {
                    eventChannel.send(ModifyPasswordViewAction.ShowToast(getString(R.string.reset_original_password_duplicate)))
                    return@launch
                }
            }
            // onCompletion runs whether the flow finishes, fails or is cancelled, so the loading
            // flag is cleared in each case.
            repository.modifyPassword(password, newPassword, confirmPassword)
                .onStart { uiState.setState { copy(isLoading = true) } }
                .onCompletion { uiState.setState { copy(isLoading = false) } }
                .collect { result ->
                    EventCommonHelper.recordMinimalEvent(7, 6, this@launch.hashCode(), if (result.isSuccess()) 1 else 0)
                    // An event is recorded for every emitted result, with 1 for success and 0
                    // otherwise.
                    when (result) {
                        is Result.Success -> {
                            // The session is cleared right away. If either service is not found,
                            // the safe calls skip that step.
                            RouterServiceHelper.createDefaultService<SessionService>()?.clearSession()
                            // Show the result and log out once the dialog has been dismissed
                            RouterServiceHelper.createDefaultService<ServiceApi>()?.registerDismissCallback {
                                // The callback starts a new coroutine because sending on the event
                                // channel suspends.
                                viewModelScope.launch {
                                    eventChannel.send(ModifyPasswordViewAction.ShowToast(getString(R.string.reset_success)))
                                    eventChannel.send(ModifyPasswordViewAction.Dismiss)

                                    // Logout comes after the toast and Dismiss events have been
                                    // sent.
                                    RouterServiceHelper.createDefaultService<ServiceApi>()?.logout()
                                }
                            }
                        }

                        is Result.Error -> {
                            // Map server error codes to user-facing messages
                            val error = when (result.error.code) {
                                -1 -> result.error.message

                                // Code -1 shows the server's own message. The other listed codes
                                // map to fixed strings, and any unlisted code shows the generic
                                // failure text.
                                10009 -> getString(R.string.pwd_error)

                                30921 -> getString(R.string.update_password_same_three_tip)

                                30400 -> getString(R.string.phone_not_registered)

                                30401 -> getString(R.string.user_not_exist)

                                30916 -> getString(R.string.reset_original_password_error)

                                30917 -> getString(R.string.reset_original_password_too_much)

                                30918 -> getString(R.string.reset_original_password_duplicate)

                                else -> getString(R.string.operate_failed)
                            }
                            // There is one toast per error result, and the state is left unchanged
                            // apart from the loading flag.
                            eventChannel.send(ModifyPasswordViewAction.ShowToast(error))
                        }
                    }
                }
        }
    }

}
