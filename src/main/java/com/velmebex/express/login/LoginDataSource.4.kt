package com.velmebex.express.login

import com.velmebex.core.toastFailAndGetResult
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.extensions.singleResult
import com.velmebex.express.login.data.CheckRegisterSmsCodeBody
import com.velmebex.express.login.data.CheckRegisterSmsCodeData
import retrofit2.Retrofit

/**
 * Callers supply the configured Retrofit that builds each LoginService request.
 */
class LoginDataSource(private val retrofit: Retrofit) {
    //校验验证码(注册)
    suspend fun checkRegisterSmsCode(body: CheckRegisterSmsCodeBody): SingleResult<CheckRegisterSmsCodeData?> {
        // The service proxy is rebuilt on every call, so this class keeps no LoginService
        // instance.
        return toastFailAndGetResult(
            retrofit.create(LoginService::class.java)
                .checkRegisterSmsCode(body)
                // success code 1, no toast on fail, toast on error
                .singleResult(1, false, true),
            false
        )
    }

}
