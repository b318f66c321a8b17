/*
 * Pairs an optional business area with an optional famous area for an address.
 */
package android.mivaro.module.data.entry

data class AddressReference(
    val business_area: BusinessArea?,
    val famous_area: FamousArea?
)
