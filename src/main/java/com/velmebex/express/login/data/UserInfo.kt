/*
 * Holds one user's profile: contact details, registration time, invite status and privacy
 * agreement; mobile, email, cid and last_cid can change in place.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserInfo(
    val id: String,
    val u_id: String,
    val name: String,
    var mobile: String,
    val pwd: String,
    var email: String?,
    val register_time: String,
    var last_cid: String?,
    var cid: String?,
    val have_invite: Boolean, // 是否被邀请用户， true 是
    val invite: LoginInviteInfo?,
    val privacy_agreement: PrivacyData? //隐私协议条款
): Serializable
