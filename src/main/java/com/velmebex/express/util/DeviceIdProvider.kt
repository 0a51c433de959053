/*
 * Returns a client identifier that is looked up once and then reused from PreferenceStorage under
 * client_id.
 */
package com.velmebex.express.util

import android.annotation.SuppressLint
import android.provider.Settings
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.util.storage.PreferenceStorage
import java.util.UUID

object DeviceIdProvider {

    @SuppressLint("HardwareIds")
    fun getID(): String {
        var androidId = PreferenceStorage.getCustomAppProfile("client_id")
        // An empty value or the literal android_id counts as unset. Once a value is saved, later
        // calls return it without querying the platform again.
        if (androidId.isEmpty() || androidId=="android_id") {
            try {
                androidId = Settings.Secure.getString(ExpressApplication.instance().contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                androidId = UUID.randomUUID().toString()
            }
            PreferenceStorage.addCustomAppProfile("client_id",androidId)
        }
        return androidId
    }
}
