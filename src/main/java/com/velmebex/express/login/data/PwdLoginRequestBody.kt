/*
 * Carries mobile, email and password for a password login, as RequestData.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import com.velmebex.core.net.RequestData

@Keep
data class PwdLoginRequestBody(
    val mobile: String,
    val email: String,
    val password: String
) : RequestData()
