package com.velmebex.express.login

import com.velmebex.core.app.AppHolder
import com.velmebex.core.netx.extensions.singleResult
import com.velmebex.core.toastFailAndGetResult
import com.velmebex.express.login.data.SendBindEmailCodeBody
import retrofit2.Retrofit

class LoginDataSource {
    /**
     * The server URL is read once, when the instance is built; later config changes need a new
     * LoginDataSource.
     */
    private val retrofit: Retrofit =
        RetrofitFactoryManager.getInstance().retrofit(AppHolder.appConfig().serverUrl())

    /**
     * Keep this below retrofit, because property initializers run top to bottom.
     */
    private val apiRegisterService = retrofit.create(ApiRegisterService::class.java)

    /**
     * 發送驗證碼
     * @param body 請求報文
     */
    // Success code 1, no toast on a failed result, toast on a network error
    suspend fun sendBindEmailCode(body: SendBindEmailCodeBody) =
        retrofit.create(LoginService::class.java).sendBindEmailCode(body)
            .singleResult(1, false, true).toastFailAndGetResult(false)
}
