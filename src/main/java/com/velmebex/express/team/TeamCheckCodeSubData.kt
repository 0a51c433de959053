/*
 * Holds one record of string fields, where only country_code, logo_url, create_time, dismiss_time
 * and sa_mobile may be null and every other field, including sa_pwd, is required.
 */
package com.velmebex.express.team

import androidx.annotation.Keep

@Keep
data class TeamCheckCodeSubData(
	val id: String,
	val c_id: String,
	val name: String,
	val country_code: String?,
	val logo_url: String?,
	val industry: String,
	val size:String,
	val state: String,
	val creator_id: String,
	val create_time: String?,
	val dismiss_time: String?,
	val sa_mobile: String?,
	val sa_pwd: String
)
