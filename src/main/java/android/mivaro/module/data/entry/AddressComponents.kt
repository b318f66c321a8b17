/*
 * Holds an address split into optional parts, from nation down to locality.
 */
package android.mivaro.module.data.entry

data class AddressComponents(
    val nation: String?,
    val province: String?,
    val city: String?,
    val district: String?,
    val locality: String?
)
