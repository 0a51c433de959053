package com.velmebex.location.api

import android.location.Location

/**
 * Receives the fixes of LocationProvider.startLocation from whichever source the device has:
 * Google's fused provider, Huawei's, or the system LocationManager; or the reason none came.
 */
interface FeLocationCallback {
    fun gmsLocationCallback(result: com.google.android.gms.location.LocationResult?)
    fun hmsLocationCallback(result: com.huawei.hms.location.LocationResult?)
    fun systemLocationCallback(location: Location?)
    fun locationError(error: LocationErrorCode)
}
