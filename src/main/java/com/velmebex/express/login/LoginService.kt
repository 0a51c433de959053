/*
 * Declares the Retrofit endpoints for login, registration, verification codes, email and mobile
 * binding, password reset, QR login, version lookup and re-login. Each method only builds an
 * unexecuted Call<ResponseData<T>>, which the caller must execute or enqueue. For example,
 * LoginDataSourceSmsLoginCallback adapts the smsLogin call to a coroutine and unwraps its error
 * body. Paths are relative and resolve against the Retrofit instance's base URL. @Body objects are
 * serialized by that instance's converter, while authQrCode sends tmp and state as URL query
 * parameters instead.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.velmebex.express.login.data.BindEmailBody
import com.velmebex.express.login.data.CheckRegisterSmsCodeBody
import com.velmebex.express.login.data.CheckRegisterSmsCodeData
import com.velmebex.express.login.data.ImageCodeData
import com.velmebex.express.login.data.PwdLoginRequestBody
import com.velmebex.express.login.data.ReLoginRequestBody
import com.velmebex.express.login.data.RegisterBody
import com.velmebex.express.login.data.ResetPasswordBody
import com.velmebex.express.login.data.SendBindEmailCodeBody
import com.velmebex.express.login.data.SendEmailCaptchaBody
import com.velmebex.express.login.data.SmsLoginRequestBody
import com.velmebex.express.login.data.SmsRequestBody
import com.velmebex.express.login.data.UserData
import com.velmebex.express.login.data.VersionInfoData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Calls typed ResponseData<Any> give no typed payload. Login, register, getUserData and relogin
 * return UserData, and both SMS-code checks return CheckRegisterSmsCodeData. The register and
 * reset-password checks also share the request type CheckRegisterSmsCodeBody.
 */
interface LoginService {
    /**
     * 账号密码登录
     */
    @POST("auth/app/passwordLogin")
    fun pwdLogin(@Body body: PwdLoginRequestBody): Call<ResponseData<UserData>>

    /**
     * 短信登录
     */
    @POST("auth/app/smsLogin")
    fun smsLogin(@Body body: SmsLoginRequestBody): Call<ResponseData<UserData>>

    /**
     * 注册接口
     */
    @POST("auth/app/register")
    fun register(@Body body: RegisterBody): Call<ResponseData<UserData>>

    /**
     * 获取用户信息
     */
    @GET("auth/user/info")
    fun getUserData(): Call<ResponseData<UserData>>

    /**
     * App退出登录
     */
    @POST("auth/user/logout")
    fun logout(): Call<ResponseData<Any>>

    /**
     * 获取图形验证码
     */
    @GET("auth/sms/captcha")
    fun imageCode(): Call<ResponseData<ImageCodeData>>

    /**
     * 获取短信验证码
     */
    @POST("auth/app/smsCaptcha")
    fun authSmsCode(@Body body: SmsRequestBody): Call<ResponseData<Any>>

    /**
     * 发送邮箱验证码
     */
    @POST("auth/app/emailCaptcha")
    fun sendEmailCaptcha(@Body body: SendEmailCaptchaBody): Call<ResponseData<Any>>

    /**
     * 发送绑定邮箱验证码
     */
    @POST("auth/user/sendBindEmailCode")
    fun sendBindEmailCode(@Body body: SendBindEmailCodeBody): Call<ResponseData<Any>>

    /**
     * 忘记密码时验证短信验证码
     */
    @POST("auth/app/checkResetPasswordSmsCode")
    fun checkResetPasswordSmsCode(@Body body: CheckRegisterSmsCodeBody): Call<ResponseData<CheckRegisterSmsCodeData>>

    /**
     * 忘记密码 或 重置密码
     */
    @POST("auth/app/resetPassword")
    fun resetPassword(@Body body: ResetPasswordBody): Call<ResponseData<Any>>

    /**
     * 绑定邮箱
     */
    @POST("auth/user/bindEmail")
    fun bindEmail(@Body body: BindEmailBody): Call<ResponseData<Any>>

    /**
     * 获取App最新版本信息
     */
    @GET("app/tool/version")
    fun getVersionInfo(): Call<ResponseData<VersionInfoData>>

    /**
     * 注册时验证短信验证码
     */
    @POST("auth/app/checkRegisterSmsCode")
    fun checkRegisterSmsCode(@Body body: CheckRegisterSmsCodeBody): Call<ResponseData<CheckRegisterSmsCodeData>>

    /**
     * 换绑手机号
     */
    @POST("auth/user/replaceMobile")
    fun replaceMobile(@Body body: SmsLoginRequestBody): Call<ResponseData<Any>>


    /**
     * 二维码登录回调
     */
    @GET("auth/qr/callback")
    fun authQrCode(
        @Query("tmp") tmp: String,
        @Query("state") state: Int,
    ): Call<ResponseData<Any>>

    /**
     * A parameterless GET that, like logout, yields an untyped payload.
     */
    @GET("auth/user/selectCompany")
    fun selectCompany(): Call<ResponseData<Any>>

    /**
     * This is the only path outside the auth/ and app/ prefixes. It posts a ReLoginRequestBody and
     * returns the same ResponseData<UserData> as the other login calls.
     */
    @POST("client/re_login")
    fun relogin(@Body reloginRequestBody: ReLoginRequestBody): Call<ResponseData<UserData>>
}
