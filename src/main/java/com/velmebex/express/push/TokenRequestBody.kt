/*
 * Request body for updateToken, whose device_token is mutable and may be null.
 */
package com.velmebex.express.push

import com.velmebex.core.net.RequestData

data class TokenRequestBody(var device_token: String?, val tid: String) : RequestData()
