/*
 * Holds an optional latitude and longitude pair as Double values.
 */
package android.mivaro.module.data.entry

data class Location(
    val lat: Double?,
    val lng: Double?
)
