/*
 * Serializable is_show flag plus a PrivacyInfo in info, which may be null.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PrivacyData(
    val is_show: Boolean,
    val info: PrivacyInfo?,
) : Serializable
