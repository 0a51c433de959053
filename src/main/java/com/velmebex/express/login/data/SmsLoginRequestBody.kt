/*
 * Carries mobile, email and verify_code for a code-based login, as RequestData.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import com.velmebex.core.net.RequestData

@Keep
data class SmsLoginRequestBody(
    val mobile: String,
    val email: String,
    val verify_code: String
) : RequestData()
