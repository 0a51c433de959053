/*
 * Handles a failed Google location-settings check by starting its resolution dialog on the
 * activity, whose result comes back under requestCode.
 */
package com.velmebex.location.helper

import android.app.Activity
import android.content.IntentSender

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

internal class GmsResolutionListener(private val activity: Activity, private val requestCode: Int) :
    OnFailureListener {
    override fun onFailure(e: Exception) {
        if (e is ResolvableApiException) {
            val apiException = e as ResolvableApiException
            try {
                // Failures that are not resolvable, or whose intent cannot be sent, end here
                // silently.
                apiException.startResolutionForResult(activity, requestCode)
            } catch (ignored: IntentSender.SendIntentException) {
            }
        }
    }
}
