package android.mivaro.module

import annotations.ServiceAnnotation
import com.therouter.TheRouter

object RouterServiceHelper {
    /**
     * Reified T lets the class literal be read at the call site; any Exception from the router
     * lookup is printed and turned into null.
     */
    inline fun <reified T : Any> createDefaultService(): T? {
        return try {
            TheRouter.get(T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Looks up the service for the given class through the router; null if the lookup fails
    @JvmStatic
    @ServiceAnnotation
    fun <T> getService(clazz: Class<T>): T? {
        return try {
            TheRouter.get(clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
