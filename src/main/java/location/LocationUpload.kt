/*
 * An immutable latitude and longitude pair, compared by value as a data class.
 */
package location

data class LocationUpload(val lat: Double, val lng: Double)
