package com.mivaro.smartlife.account.account.password.setting

import com.mivaro.module.base.mvi.UiEvent

/** One-off effects of the set-password screen. */
sealed class PasswordSettingEffect : UiEvent {
    /**
     * message may be null; the screen passes it to Toast unchanged.
     */
    data class ShowToast(val message: String?) : PasswordSettingEffect()
    object Dismissed : PasswordSettingEffect()
}
