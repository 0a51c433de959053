package com.velmebex.express.login

import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.extensions.singleResult
import com.velmebex.core.toastFailAndGetResult
import com.velmebex.express.login.data.ResetPasswordBody
import retrofit2.Retrofit

class LoginDataSource(private val retrofit: Retrofit) {

    /**
     * Failures come back without a toast, so the caller decides whether to show them.
     */
    suspend fun queryUserInfo(userInfoReq: UserInfoReq): SingleResult<UserInfo> {
        // Each call creates a new LoginService proxy; this class caches none.
        return retrofit.create(LoginService::class.java)
            .queryUserInfo(userInfoReq)
            .toastFailAndGetResult(needToast = false)
    }

    suspend fun resetPassword(body: ResetPasswordBody): SingleResult<Any> {
        // success code 1, no toast on a failed response, toast on a request error
        return retrofit.create(LoginService::class.java)
            .resetPassword(body)
            .singleResult(1, false, true)
            .toastFailAndGetResult(needToast = false)
    }

}
