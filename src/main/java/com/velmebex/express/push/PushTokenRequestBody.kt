/*
 * Request body for updateDevice whose init sets the version field from
 * VersionUtil.getSimplifyVersion().
 */
package com.velmebex.express.push

import com.velmebex.core.net.RequestData
import com.velmebex.express.utils.VersionUtil

data class PushTokenRequestBody(val device_token: String,val device_type:Int) : RequestData() {
    init {
        version = VersionUtil.getSimplifyVersion()
    }
}
