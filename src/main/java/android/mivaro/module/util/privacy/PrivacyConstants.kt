/*
 * Compile-time integer priority levels and a 100 percent ceiling.
 */
package android.mivaro.module.util.privacy

object PrivacyConstants {
    const val PRIORITY_NONE = 1

    const val PRIORITY_MEDIUM = 2

    const val PRIORITY_LOW = 3

    const val PRIORITY_HIGH = 5

    const val MAX_PERCENT = 100
}
