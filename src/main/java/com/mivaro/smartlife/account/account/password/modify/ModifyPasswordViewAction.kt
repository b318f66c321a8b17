/*
 * Events sent to the view: Dismiss carries no data, and ShowToast carries a message that may be
 * null.
 */
package com.mivaro.smartlife.account.account.password.modify

import com.mivaro.module.base.mvi.UiEvent

sealed class ModifyPasswordViewAction : UiEvent {
     object Dismiss : ModifyPasswordViewAction()
     data class ShowToast(val message: String?) : ModifyPasswordViewAction()
}
