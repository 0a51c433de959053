/*
 * Body carrying a non-null invite_id and an integer state, both plain Int fields.
 */
package com.velmebex.express.team

import androidx.annotation.Keep

@Keep
data class HandleCompanyInviteBody(val invite_id: Int, val state: Int)
