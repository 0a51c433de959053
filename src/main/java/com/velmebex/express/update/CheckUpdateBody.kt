/*
 * Request fields for an update check; API key and build number have defaults.
 */
package com.velmebex.express.update

data class CheckUpdateBody(
        val _api_key: String = "YOUR_API_KEY",
        val appKey: String,
        val buildVersion: String,

        val buildBuildVersion: Int = 1
)
