/*
 * checkPwdLen checks only a length of 6 to 12. checkPwd also allows only letters and digits and
 * requires at least one of each: "abc123" passes, "abcdef" fails.
 */
package com.velmebex.express.utils

import kotlin.text.Regex

object PasswordValidator {

    fun checkPwdLen(password: String): Boolean {
        return password.length in 6..12
    }

    fun checkPwd(password: String): Boolean {
        return Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,12}$").matches(password)
    }

}
