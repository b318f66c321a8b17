/*
 * Three levels, each carrying a lowercase string value.
 */
package android.mivaro.module.util

enum class Level(val value: String) {
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high")
}
