/*
 * Reports whether Google Play services or Huawei Mobile Services are usable on the device, using
 * the application context. The two checks are independent, so both, one or neither may return
 * true.
 */
package com.velmebex.express.util

import com.velmebex.core.app.ExpressApplication
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

object AvailabilityChecker {

    fun isGmsAvailable(): Boolean {
        var isGMSAvailable = false
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ExpressApplication.instance())
        // Any other status, such as missing or outdated services, yields false.
        if (result == ConnectionResult.SUCCESS)
            isGMSAvailable = true
        return isGMSAvailable
    }

    fun isHmsAvailable(): Boolean {
        var isHmsAvailable = false
        val result = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(ExpressApplication.instance())
        if (result == com.huawei.hms.api.ConnectionResult.SUCCESS)
            isHmsAvailable = true
        return isHmsAvailable
    }

}
