/*
 * Carries one message's full detail; unlike the list item, its flags and links are non-null.
 */
package com.velmebex.message.service

import androidx.annotation.Keep

@Keep
data class HrMessageDetailData(
    val id: String,
    val name: String,
    val created_at: Long,
    val must_read: Int,
    val is_top: Int,
    val category: Int,
    var status: Int,
    val content: String,
    var url: String,
    var web_url: String,
)
