/*
 * Input intents: Reset carries no data, and each of the other three carries one string, the
 * current, new or confirmed password.
 */
package com.mivaro.smartlife.account.account.password.modify

import com.mivaro.module.base.mvi.UiIntent

sealed class ModifyPasswordInputAction : UiIntent {
    object Reset : ModifyPasswordInputAction()
    data class InputPasswordAction(val password: String) : ModifyPasswordInputAction()
    data class InputNewPasswordAction(val newPassword: String) : ModifyPasswordInputAction()
    data class InputConfirmPasswordAction(val confirmPassword: String) : ModifyPasswordInputAction()
}
