/*
 * Stores the user record as Gson JSON in a private SharedPreferences file, with a process-wide
 * in-memory copy in front of it. Reads check the copy first, then parse the stored JSON; saves
 * write through to both, and clearing empties both.
 */
package com.velmebex.express.user

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.util.storage.PreferenceStorage
import com.velmebex.express.login.data.UserData
import com.google.gson.Gson

class UserDataServiceFileImpl private constructor() : UserDataService {
    private val mSharedPreferences: SharedPreferences

    private object Holder {
        val INSTANCE = UserDataServiceFileImpl()
    }

    /**
     * Runs on first access to the instance, so the application object must already exist by then.
     */
    init {
        mSharedPreferences = ExpressApplication.instance()
                .getSharedPreferences(USER_FILE, Context.MODE_PRIVATE)
    }

    override fun clearUserInfo() {
        mSharedPreferences.edit().clear().apply()
        mUserData = null
    }

    override fun getUserData(): UserData? {
        var userData = mUserData
        if (userData != null) {
            return userData
        }
        val userDataStr = mSharedPreferences.getString(USER_KEY, null)
        if (!TextUtils.isEmpty(userDataStr)) {
            userData = Gson().fromJson(userDataStr, UserData::class.java)
            mUserData = userData
        }
        return mUserData
    }

    override fun saveUserInfo(userInfo: UserData?): Boolean {
        mUserData = userInfo
        PreferenceStorage.addCustomAppProfile("save_user_date_time",System.currentTimeMillis().toString())
        // commit writes synchronously, so the result reports whether the write succeeded, unlike
        // apply in clearUserInfo.
        return mSharedPreferences.edit().putString(USER_KEY, Gson().toJson(userInfo)).commit()
    }

    companion object {
        private const val USER_FILE = "user_file"
        private const val USER_KEY = "user"
        val instance: UserDataServiceFileImpl by lazy { Holder.INSTANCE }
        /**
         * Lives in the companion, so the cached record is shared by the whole process rather than
         * held per instance.
         */
        private var mUserData: UserData? = null
    }
}
