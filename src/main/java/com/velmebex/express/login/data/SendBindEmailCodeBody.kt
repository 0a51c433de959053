/*
 * Holds the single email address for a bind-email code request.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep

@Keep
data class SendBindEmailCodeBody(val email: String)
