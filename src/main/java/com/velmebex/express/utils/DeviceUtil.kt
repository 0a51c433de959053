/*
 * Returns the user-visible device name, URL-encoded as UTF-8. From API 25 on it reads
 * Settings.Global.DEVICE_NAME and falls back to Build.MODEL when that is unset; older versions use
 * Build.MODEL. For example, "My Phone" becomes "My+Phone".
 */
package com.velmebex.express.utils

import android.content.ContentResolver
import android.os.Build
import android.provider.Settings
import com.velmebex.core.app.ExpressApplication
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object DeviceUtil {

    @get:Throws(UnsupportedEncodingException::class)
    val deviceName: String
        get() {
            val cr: ContentResolver = ExpressApplication.instance().getContentResolver()
            val deviceName: String = if (Build.VERSION.SDK_INT >= 25) {
                Settings.Global.getString(cr, Settings.Global.DEVICE_NAME) ?: Build.MODEL
            } else {
                Build.MODEL
            }
            return URLEncoder.encode(deviceName, "UTF-8")
        }
}
