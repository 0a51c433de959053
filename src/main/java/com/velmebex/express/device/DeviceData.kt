/*
 * Keep-annotated data class for one login-device entry, with fields named after the response's
 * snake_case keys.
 */
package com.velmebex.express.device

import androidx.annotation.Keep

@Keep
data class DeviceData(
        val id: String,
        val clientid: String,
        val client_name: String,
        val os: String,
        val device_type: String,
        val created_at: String,
        val is_self: Int
)
