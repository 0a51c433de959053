/*
 * Email and code request body; @Keep preserves its field names under shrinking.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep

@Keep
data class BindEmailBody(
    val email: String,
    val code: String
)
