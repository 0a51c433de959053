/*
 * Reports whether Google Play services or Huawei Mobile Services can be used or need an update,
 * querying each vendor's availability API on every call.
 */
package com.velmebex.location.helper

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

object ServiceAvailability {

    fun isGmsAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    fun isGmsNeedUpgrade(context: Context): Boolean {
        // An outdated Google Play services install reports SERVICE_VERSION_UPDATE_REQUIRED, so for
        // one status only one of this and isGmsAvailable holds.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
    }

    // 0: HMS available
    fun isHmsAvailable(context: Context): Boolean {
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0
    }

    // 2: HMS version update required
    fun isHmsNeedUpgrade(context: Context): Boolean {
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 2
    }
}
