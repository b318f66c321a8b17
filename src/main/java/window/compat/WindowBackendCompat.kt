@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE") // WindowBackend is internal in window 1.3.0, the version served
package window.compat

import androidx.annotation.RestrictTo
import androidx.window.layout.adapter.WindowBackend

object WindowBackendCompat {

    /**
     * 扩展兼容
     */
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun isBackendSupported(
        backend: WindowBackend
    ): Boolean {
        // Reports every backend as unsupported, whatever is passed in.
        return false
    }
}
