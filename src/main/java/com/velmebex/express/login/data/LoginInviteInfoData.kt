/*
 * Serializable invite details: a numeric invite_id, admin and company names, an invite date and a
 * logo_url that may be null.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LoginInviteInfoData(
    val invite_id: Int,
    val admin_name: String,
    val invite_date: String,
    val company_name: String,
    val logo_url: String?
):Serializable
