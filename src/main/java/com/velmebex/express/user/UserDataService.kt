/*
 * Defines reading, saving and clearing of the stored user record.
 */
package com.velmebex.express.user

import com.velmebex.express.login.data.UserData

/**
 * 保存清除用户数据
 */
interface UserDataService {
    fun getUserData(): UserData?
    fun saveUserInfo(userInfo: UserData?): Boolean
    fun clearUserInfo()
}
