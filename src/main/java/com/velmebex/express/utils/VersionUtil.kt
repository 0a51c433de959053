/*
 * Shortens the version string from DeviceInfo by cutting it at the first underscore: "V1.2_beta_3"
 * gives "V1.2". A string without an underscore is returned whole.
 */
package com.velmebex.express.utils

import device.info.DeviceInfo

object VersionUtil {
    fun getSimplifyVersion(): String {
        val version: String = DeviceInfo.getVersion()
        val lastUnderScore = version.indexOf("_")
        return if (lastUnderScore != -1) {
            version.substring(0, lastUnderScore)
        } else {
            version
        }
    }
}
