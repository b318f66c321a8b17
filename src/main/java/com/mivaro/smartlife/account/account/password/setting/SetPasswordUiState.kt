package com.mivaro.smartlife.account.account.password.setting

import com.mivaro.module.base.mvi.UiState

/**
 * A data class, so each change is a new copy and states compare by value.
 */
data class SetPasswordUiState(
    val password: String,
    val confirmPassword: String,
    val enableConfirm: Boolean,
    val isLoading: Boolean,
    val showPasswordCipher: Boolean,
    val showConfirmCipher: Boolean
) : UiState
