/*
 * Payload for the image_verify POST. Only click_url has no default.
 */
package com.velmebex.express.attendance

import com.velmebex.core.net.RequestData

data class ImageVerifyBody(
    val click_url: String,
    val source_url: String = "",//非必填
    val attendance_category: Int = 0,
    val attendance_date: String?=null
) : RequestData()
