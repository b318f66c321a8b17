package android.mivaro.module.data.entry

/** Geocoder answer: status 0 and the address's location and parts, else status and message. */
data class TencentMapGeocoderRes(val status: Int, val message: String?, val result: Result?) {
    /**
     * Every field is nullable, so check that status is 0 before reading any of them.
     */
    data class Result(
        val title: String?,
        val location: Location?,
        val address_components: AddressComponents?,
        val ad_info: AdInfo?,
        val address_reference: AddressReference?
    )
}
