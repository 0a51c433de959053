/*
 * Serializable id, title and content strings, all non-null, nested inside PrivacyData.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PrivacyInfo(
    val id: String,
    val title: String,
    val content: String
) : Serializable
