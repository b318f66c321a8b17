package com.mivaro.smartlife.account.account.password.setting

import com.mivaro.module.base.mvi.UiIntent

/** User input for the set-password form. */
sealed class PasswordSettingAction : UiIntent {
    /**
     * Sent when the user backs out; the screen finishes right after.
     */
    object CancelClick : PasswordSettingAction()
    /**
     * Sent by the commit button.
     */
    object ConfirmClick : PasswordSettingAction()
    data class InputPasswordAction(val password: String) : PasswordSettingAction()
    data class InputConfirmPasswordAction(val confirmPassword: String) : PasswordSettingAction()
}
