/*
 * Starts and stops periodic location updates for each FeLocationCallback, using the fused provider
 * when ServiceAvailability reports Play services and the system's GPS and network providers
 * otherwise. Two maps tie each callback to the platform callback or listener registered for it, so
 * stopLocation removes what startLocation added, and a second start for the same callback replaces
 * the first. Every fix is written to LocationCache before the callback sees it, and all updates
 * arrive on the main looper.
 */
package com.velmebex.location.api

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.velmebex.location.helper.LocationCache
import com.velmebex.location.helper.LocationCacheData
import com.velmebex.location.helper.ServiceAvailability

/**
 * Location updates for the app: Google's fused provider where Play services are available, else
 * the system LocationManager (GPS and network). Each fix also goes into LocationCache, which the
 * attendance screens and the request headers read.
 */
class LocationProvider private constructor(private val context: Context) {

    companion object {
        /**
         * Each call makes a new provider with empty maps, so stopLocation must reach the same
         * instance that startLocation used; the application context keeps an Activity from being
         * held.
         */
        fun instance(context: Context) = LocationProvider(context.applicationContext)
    }

    private val gmsCallbacks = HashMap<FeLocationCallback, LocationCallback>()
    private val systemListeners = HashMap<FeLocationCallback, LocationListener>()

    @SuppressLint("MissingPermission")
    fun startLocation(callback: FeLocationCallback, intervalMs: Long) {
        // Clearing first keeps one registration per callback, so a restart with a new interval
        // doesn't leave the old updates running.
        stopLocation(callback)
        // Either fine or coarse permission is enough; the callback gets NO_PERMISSION only when
        // both are missing.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return callback.locationError(LocationErrorCode.NO_PERMISSION)
        }
        if (ServiceAvailability.isGmsAvailable(context)) {
            val gmsCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    result.lastLocation?.let { cache(it) }
                    callback.gmsLocationCallback(result)
                }
            }
            gmsCallbacks[callback] = gmsCallback
            LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, intervalMs).build(), gmsCallback, Looper.getMainLooper()
            )
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only enabled providers are asked; with both enabled, fixes from either come to the same
        // listener.
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).filter { manager.isProviderEnabled(it) }
        if (providers.isEmpty()) return callback.locationError(LocationErrorCode.NO_PROVIDER)
        val listener = LocationListener { location ->
            cache(location)
            callback.systemLocationCallback(location)
        }
        systemListeners[callback] = listener
        // A minimum distance of 0f turns off distance filtering, so fixes are paced by intervalMs
        // alone.
        providers.forEach { manager.requestLocationUpdates(it, intervalMs, 0f, listener, Looper.getMainLooper()) }
    }

    fun stopLocation(callback: FeLocationCallback) {
        gmsCallbacks.remove(callback)?.let { LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(it) }
        systemListeners.remove(callback)?.let {
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it)
        }
    }

    private fun cache(location: Location) {
        LocationCache.instance(context).update(LocationCacheData(location.latitude, location.longitude, location.time, location.accuracy))
    }
}
