package android.mivaro.module.data.entry

/**
 * The new password appears twice, as newPassword and confirmPassword.
 */
data class ModifyPassword(val password: String, val newPassword: String, val confirmPassword: String)
