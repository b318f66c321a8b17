/*
 * Holds a business area's optional title and optional coordinate Location.
 */
package android.mivaro.module.data.entry

data class BusinessArea(
    val title: String?,
    val location: Location?
)
