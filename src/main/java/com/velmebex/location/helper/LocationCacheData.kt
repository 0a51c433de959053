/*
 * Holds one cached fix: coordinates, millisecond timestamp and accuracy.
 */
package com.velmebex.location.helper

data class LocationCacheData(val lat: Double, val lng: Double, val time: Long, val acc: Float)
