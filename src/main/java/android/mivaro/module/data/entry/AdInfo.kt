/*
 * Holds optional administrative codes describing one area; any field may be null.
 */
package android.mivaro.module.data.entry

data class AdInfo(
    val adcode: String?,
    val nation_code: String?,
    val city_code: String?
)
