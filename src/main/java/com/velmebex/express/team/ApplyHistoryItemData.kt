/*
 * One history entry pairing a numeric state code with its text description.
 */
package com.velmebex.express.team

import androidx.annotation.Keep

@Keep
data class ApplyHistoryItemData(val c_id: String, val name: String, val state: Int, val state_desc: String)
