/*
 * Serializable employer record in which logo_url and watermark may be null and every other field
 * is required.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EmployInfo(
    val name: String,
    val c_id: String,
    val logo_url: String?,
    val type: String,
    val join_time: String,
    val watermark: Boolean?
) : Serializable
