/*
 * Invite payload with a nullable invite_info and two Boolean flags, protected by @Keep.
 */
package com.velmebex.express.team

import androidx.annotation.Keep

@Keep
data class CompanyInviteData(val invite_info: InviteInfoData?, val have_invite: Boolean, val have_next_invite: Boolean)
