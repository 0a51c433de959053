/*
 * One must-read entry with optional top and footer texts and a link.
 */
package com.velmebex.message.service

import androidx.annotation.Keep

@Keep
data class HrMessageMustReadItem(
    val id:String,
    val category: Int,
    val top_text:String?,
    val foot_text:String?,
    val url: String,
)
