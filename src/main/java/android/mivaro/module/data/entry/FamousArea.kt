/*
 * Holds a famous area's optional title and optional coordinate Location.
 */
package android.mivaro.module.data.entry

data class FamousArea(
    val title: String?,
    val location: Location?
)
