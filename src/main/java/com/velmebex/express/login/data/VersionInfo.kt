/*
 * Describes an app version with its download link and whether the update is forced.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep

@Keep
data class VersionInfo(
    val version: String,
    val current_time: Int,
    val time_interval: Int?,
    val download_url: String,
    val is_force: Boolean
)
