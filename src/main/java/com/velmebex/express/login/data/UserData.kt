/*
 * Holds a login result: the user profile, managed and employee account lists, and token fields
 * with type and expiry.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keep stops code shrinking from renaming these fields; Serializable needs every nested value
 * serializable too.
 */
@Keep
data class UserData(
    var user_info: UserInfo?,
    var managed: List<ManagedInfo>?,
    var employed: ArrayList<EmployInfo>?, //员工账号
    val token_type: String,
    val expires_in: Long,
    val access_token: String,
    val refresh_token: String
): Serializable {

}
