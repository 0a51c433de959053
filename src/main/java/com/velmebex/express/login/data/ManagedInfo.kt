/*
 * Serializable record with the same fields as EmployInfo except watermark; only logo_url may be
 * null.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ManagedInfo(
    val name: String,
    val c_id: String,
    val logo_url: String?,
    val type: String,
    val join_time: String
) : Serializable
