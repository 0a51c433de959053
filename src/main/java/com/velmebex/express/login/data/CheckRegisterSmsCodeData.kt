/*
 * Carries one security token string; @Keep stops shrinking tools from removing or renaming it.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep

@Keep
data class CheckRegisterSmsCodeData(
    val security_token: String
)
