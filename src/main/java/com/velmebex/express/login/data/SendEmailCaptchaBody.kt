/*
 * Holds an email address and an Int type for an email captcha request.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep

@Keep
data class SendEmailCaptchaBody(val email: String,val type:Int)
