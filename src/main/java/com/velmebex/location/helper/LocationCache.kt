/*
 * Keeps one last-known location in private shared preferences; update writes it, and
 * getLatestLocation reads it back with optional accuracy and age limits. Each instance call builds
 * a new object over the same file.
 */
package com.velmebex.location.helper

import android.content.Context

class LocationCache private constructor(context: Context) {

    private val preferences =
        context.applicationContext.getSharedPreferences("_latest_location_cache", Context.MODE_PRIVATE)

    companion object Factory {
        fun instance(context: Context): LocationCache = LocationCache(context)
    }

    /*
     * @param maxAcc 定位精度阈值
     * @param maxTimeDelta 超过多久的数据不使用
     */
    fun getLatestLocation(maxAcc: Long = 0L, maxTimeDelta: Int = 0): LocationCacheData? {
        // Coordinates are stored as the double's text; a missing key parses to 0.0.
        val lat = preferences.getString("lat", "0")?.toDouble() ?: 0.0
        val lng = preferences.getString("lng", "0")?.toDouble() ?: 0.0
        val time = preferences.getLong("time", 0)
        val acc = preferences.getFloat("acc", 0f)

        // A zero time or accuracy means nothing has been stored yet.
        if (time == 0L || acc == 0f) {
            return null
        }
        //不满足精度要求
        if (maxAcc > 0 && acc > maxAcc) {
            return null
        }
        //不满足时效要求
        if (maxTimeDelta > 0 && System.currentTimeMillis() - time > maxTimeDelta * 60 * 1000) {
            return null
        }

        return LocationCacheData(lat, lng, time, acc.toFloat())
    }

    fun update(locationCacheData: LocationCacheData) {
        // Fixes with accuracy above 500 are not cached, and the previous entry stays in place.
        if (locationCacheData.acc > 500) {
            return
        }

        with(preferences.edit()) {
            putString("lat", locationCacheData.lat.toString())
            putString("lng", locationCacheData.lng.toString())
            putLong("time", locationCacheData.time)
            putFloat("acc", locationCacheData.acc)
            apply()
        }
    }
}
