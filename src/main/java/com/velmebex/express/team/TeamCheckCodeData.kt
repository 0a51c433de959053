/*
 * Wraps one TeamCheckCodeSubData under data, which may be null, so readers must check it before
 * use.
 */
package com.velmebex.express.team

import androidx.annotation.Keep

@Keep
data class TeamCheckCodeData(
	val data: TeamCheckCodeSubData?
)
