/*
 * Invite details in which only logo_url may be null and invite_date stays a string.
 */
package com.velmebex.express.team

import androidx.annotation.Keep

@Keep
data class InviteInfoData(val invite_id: Int, val admin_name: String, val invite_date: String, val company_name: String, val logo_url: String?)
