/*
 * Wraps an optional VersionInfo, so callers must null-check version_info before use.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep

@Keep
data class VersionInfoData(
    val version_info: VersionInfo?
)
