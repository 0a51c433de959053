/*
 * Holds a code, a person's names in two forms, a phone number and an integer is_add flag as one
 * immutable value.
 */
package com.velmebex.express.team

import androidx.annotation.Keep

@Keep
data class TeamCheckCodeBody(
	val code: String,
	val first_name: String,
	val first_name_en: String,
	val last_name: String,
	val last_name_en: String,
	val phone: String,
	val is_add: Int
)
