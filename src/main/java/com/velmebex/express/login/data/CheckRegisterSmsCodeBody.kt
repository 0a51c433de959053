/*
 * Request body for both the register and reset-password SMS-code checks.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep

@Keep
data class CheckRegisterSmsCodeBody(val mobile: String, val email: String, val verify_code: String)
