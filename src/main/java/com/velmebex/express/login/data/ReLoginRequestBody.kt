/*
 * Holds tid and sessionid for a re-login request, as RequestData.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import com.velmebex.core.net.RequestData

@Keep
data class ReLoginRequestBody(
    val tid: String,
    val sessionid: String
) : RequestData()
