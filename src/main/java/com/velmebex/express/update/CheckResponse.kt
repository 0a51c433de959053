/*
 * Result of an update check: build numbers, forced-update flag and version fields, download URL
 * and description.
 */
package com.velmebex.express.update

data class CheckResponse(

    val buildBuildVersion: Int,
    val forceUpdateVersion: String,
    val forceUpdateVersionNo: String,
    val needForceUpdate: Boolean,
    val downloadURL: String,
    val buildVersion: String,
    val buildUpdateDescription: String
)
