/*
 * Checks whether device location is on and asks the user to turn it on. locationPermissionCheck
 * picks a route. On most builds, it runs a high-accuracy settings check through Google Play
 * services, or through Huawei Mobile Services when Google's is missing, and hands a failed check
 * to the matching resolution listener. On one specific build, it opens the system location
 * settings screen directly if location is off. The provider and mode checks read LocationManager
 * and Settings.Secure and hold no state.
 */
package com.velmebex.location.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

object LocationSettingsHelper {

    /**
     * Asks Google's settings client whether a high-accuracy request can be met; only failure gets
     * a listener, so success does nothing.
     */
    private fun requestGmsLocationSettings(activity: Activity, requestCode: Int) {
        val client = LocationServices.getSettingsClient(activity.application)
        val builder =
            LocationSettingsRequest.Builder()
        val mLocationRequest = LocationRequest.create()
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        client.checkLocationSettings(builder.addLocationRequest(mLocationRequest).build())
            .addOnFailureListener(GmsResolutionListener(activity, requestCode))
    }

    /**
     * Runs the same check through Huawei's settings client, with its own request and listener
     * types.
     */
    private fun requestHmsLocationSettings(activity: Activity, requestCode: Int) {
        val client = com.huawei.hms.location.LocationServices.getSettingsClient(activity.application)
        val builder = com.huawei.hms.location.LocationSettingsRequest.Builder()
        val mLocationRequest = com.huawei.hms.location.LocationRequest()
        mLocationRequest.setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY)
        client.checkLocationSettings(builder.addLocationRequest(mLocationRequest).build())
            .addOnFailureListener(HmsResolutionListener(activity, requestCode))
    }

    /**
     * 判断网络定位是否开启
     *
     * @param context
     * @return true 表示开启
     */
    fun isAGpsOpen(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * 判断GPS定位是否开启
     *
     * @param context
     * @return true 表示开启
     */
    fun isGpsOpen(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 判断定位服务是否开启
     *
     * @param context
     * @return true 表示开启
     */
    fun isLocationEnabled(context: Context): Boolean {
        var locationMode = Settings.Secure.LOCATION_MODE_OFF

        // From KitKat on, LOCATION_MODE is a single value; a missing setting counts as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            try {
                locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)

            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF

        } else {
            // Before KitKat, the allowed-providers setting is a string, and any non-empty value
            // counts as enabled.
            val locationProviders =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
            return !TextUtils.isEmpty(locationProviders)
        }
    }

    fun locationPermissionCheck(activity: Activity, requestCode: Int) {
        // Only the exact build display string given here takes the direct-settings route.
        if (Build.DISPLAY != "V100R001C01B016EN09_FE02") {
            // Google is tried first; if neither service is available, nothing happens.
            if (ServiceAvailability.isGmsAvailable(activity.applicationContext)) {
                requestGmsLocationSettings(activity, requestCode)

            } else if (ServiceAvailability.isHmsAvailable(activity.applicationContext)) {
                requestHmsLocationSettings(activity, requestCode)
            }
        } else {
            if (!isLocationEnabled(activity.applicationContext)) {
                try {
                    // 转到手机设置界面，用户设置GPS
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } catch (ex: Exception) {
                    // If the location settings screen cannot be started, the general settings
                    // screen is tried instead; a failure there is not caught.
                    val intent = Intent(Settings.ACTION_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                }

            }
        }
    }

}
