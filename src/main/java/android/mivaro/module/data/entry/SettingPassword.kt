package android.mivaro.module.data.entry

/**
 * Unlike ModifyPassword, there is no current password, and the new one appears twice.
 */
data class SettingPassword(val newPassword: String, val confirmPassword: String)
