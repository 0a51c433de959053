/*
 * Pairs a type string with a data string; @Keep protects it from shrinking.
 */
package com.velmebex.express.web.domain

import androidx.annotation.Keep

@Keep
data class NotifyNativeData(val type: String, val data: String)
