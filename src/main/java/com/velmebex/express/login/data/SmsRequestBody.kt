/*
 * Holds sid, an Int sms_captcha_type, captcha text and mobile, as RequestData.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import com.velmebex.core.net.RequestData

@Keep
data class SmsRequestBody(
    val sid: String,
    val sms_captcha_type: Int,
    val captcha: String,
    val mobile: String
) : RequestData()
