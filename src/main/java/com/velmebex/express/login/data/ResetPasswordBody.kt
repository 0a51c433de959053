/*
 * Holds a security token with a new password and its repeat.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep

@Keep
data class ResetPasswordBody(
    val security_token: String,
    val password: String,
    val re_password: String
)
