/*
 * Serializable registration input whose security_token and verify_code can be changed later, with
 * verify_code null by default.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RegisterBody(
    val mobile: String,
    var security_token: String?,
    val password: String,
    val re_password: String?,
    var verify_code: String? = null
) : Serializable
