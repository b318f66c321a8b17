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
