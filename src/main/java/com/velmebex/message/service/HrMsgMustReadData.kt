/*
 * Wraps the must-read entries; the list itself may be null.
 */
package com.velmebex.message.service

import androidx.annotation.Keep

@Keep
data class HrMsgMustReadData(
    val data: List<HrMessageMustReadItem>?
)
