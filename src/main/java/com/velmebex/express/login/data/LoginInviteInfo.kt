/*
 * Serializable invite status with have_invite and have_next_invite flags, plus invite_info, which
 * may be null.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LoginInviteInfo(
    val invite_info: LoginInviteInfoData?,
    val have_invite: Boolean,
    val have_next_invite: Boolean
):Serializable
