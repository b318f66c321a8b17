package com.mivaro.smartlife.account.account.password.modify

import com.mivaro.module.base.mvi.UiState

/** The change-password form. The three passwords stay first: the view model destructures them. */
data class ModifyPasswordUiState(
    val password: String,
    val newPassword: String,
    val confirmPassword: String,
    val enableConfirm: Boolean,
    val isLoading: Boolean,
    val showPasswordCipher: Boolean,
    val showNewCipher: Boolean,
    val showConfirmCipher: Boolean
) : UiState
