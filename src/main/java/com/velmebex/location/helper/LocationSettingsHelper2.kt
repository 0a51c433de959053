package com.velmebex.location.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object LocationSettingsHelper2 {
    /** Opens this app's page in the system settings, where its permissions are granted. */
    fun startAppSettingPage(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
