package android.mivaro.module.util.permission

/**
 * Told when the user goes on from the pre-permission dialog (or cancels it).
 */
fun interface PermissionCallback {
    /**
     * Takes and returns nothing. It runs after the dialog is dismissed.
     */
    fun onCallback()
}
