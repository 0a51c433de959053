/*
 * Wraps one page of message items together with the last page number.
 */
package com.velmebex.message.service

import androidx.annotation.Keep

@Keep
data class HrMessageData(
    val data: List<HrMessageItemData>,
    val last_page: Int,
)
