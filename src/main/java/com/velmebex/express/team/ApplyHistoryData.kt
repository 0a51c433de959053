/*
 * Wrapper for a nullable list of history items, kept from shrinking by @Keep.
 */
package com.velmebex.express.team

import androidx.annotation.Keep

@Keep
data class ApplyHistoryData(val list: List<ApplyHistoryItemData>?)
