/*
 * Sends a named event to Firebase Analytics when Google services are available, otherwise to
 * Huawei HiAnalytics, and drops it when neither is available; a null bundle becomes an empty
 * Bundle.
 */
package com.velmebex.express.point

import android.annotation.SuppressLint
import android.os.Bundle
import com.velmebex.core.app.ExpressApplication
import com.velmebex.express.util.AvailabilityChecker
import com.google.firebase.analytics.FirebaseAnalytics
import com.huawei.hms.analytics.HiAnalytics

object AnalyticsReporter {

    @SuppressLint("MissingPermission")
    fun report(key: String, bundle: Bundle?) {
        try {
            if (AvailabilityChecker.isGmsAvailable()) {
                FirebaseAnalytics.getInstance(ExpressApplication.instance())
                        .logEvent(key, bundle ?: Bundle())
            } else if (AvailabilityChecker.isHmsAvailable()) {
                HiAnalytics.getInstance(ExpressApplication.instance())
                        .onEvent(key, bundle ?: Bundle())
            }
        } catch (e: Exception) {
            // Failures in the availability checks or SDK calls are only printed, so report never
            // throws.
            e.printStackTrace()
        }
    }
}
