/*
 * Mirrors the Google listener for Huawei Mobile Services: a resolvable settings failure opens its
 * resolution on the activity, reported back under requestCode.
 */
package com.velmebex.location.helper

import android.app.Activity
import android.content.IntentSender

import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hms.common.ResolvableApiException

internal class HmsResolutionListener(private val activity: Activity, private val requestCode: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (e is ResolvableApiException) {
            val apiException = e as ResolvableApiException
            try {
                // Other failures and a SendIntentException end here with no callback.
                apiException.startResolutionForResult(activity, requestCode)
            } catch (ignored: IntentSender.SendIntentException) {
            }
        }
    }
}
