/*
 * Exposes the app's login calls as suspend functions: password, SMS and QR login, registration,
 * SMS and email verification codes, email and mobile binding, password reset, logout and version
 * lookup. Each one forwards its arguments to the matching LoginDataSource method and returns that
 * result unchanged, with no checks, caching or ordering of its own. Where a return type is
 * declared it is a SingleResult, and the other methods take whatever type the data source
 * declares.
 */
package com.velmebex.express.login

import com.velmebex.core.netx.SingleResult
import com.velmebex.express.login.data.BindEmailBody
import com.velmebex.express.login.data.CheckRegisterSmsCodeBody
import com.velmebex.express.login.data.ImageCodeData
import com.velmebex.express.login.data.PwdLoginRequestBody
import com.velmebex.express.login.data.RegisterBody
import com.velmebex.express.login.data.ResetPasswordBody
import com.velmebex.express.login.data.SendBindEmailCodeBody
import com.velmebex.express.login.data.SendEmailCaptchaBody
import com.velmebex.express.login.data.SmsLoginRequestBody
import com.velmebex.express.login.data.SmsRequestBody
import com.velmebex.express.login.data.UserData
import com.velmebex.express.login.data.VersionInfoData
import javax.inject.Inject

/**
 * The injected dataSource is the only state, so every behaviour, including error handling and
 * threading, comes from it. replaceMobile passes mobile and verify_code as separate strings rather
 * than as a body object.
 */
class LoginRepository @Inject constructor(
    private val dataSource: LoginDataSource,
) {

    /**
     * 二维码登录回调
     */
    suspend fun authQrCode(tmp: String, state: Int): SingleResult<*> = dataSource.authQrCode(tmp, state)

    /**
     * 获取短信验证码
     */
    suspend fun authSmsCode(body: SmsRequestBody) = dataSource.authSmsCode(body)

    /**
     * 绑定邮箱
     */
    suspend fun bindEmail(body: BindEmailBody) = dataSource.bindEmail(body)

    /**
     * 注册时验证短信验证码
     */
    suspend fun checkRegisterSmsCode(body: CheckRegisterSmsCodeBody) =
        dataSource.checkRegisterSmsCode(body)

    /**
     * 忘记密码时验证短信验证码
     */
    suspend fun checkResetPasswordSmsCode(body: CheckRegisterSmsCodeBody) =
        dataSource.checkResetPasswordSmsCode(body)

    /**
     * 获取App最新版本信息
     */
    suspend fun getVersionInfo(): SingleResult<VersionInfoData> = dataSource.getVersionInfo()

    /**
     * 获取图形验证码
     */
    suspend fun imageCode(): SingleResult<ImageCodeData> = dataSource.imageCode()

    /**
     * App退出登录
     */
    suspend fun logout(): SingleResult<*> = dataSource.logout()

    /**
     * 账号密码登录
     */
    suspend fun pwdLogin(body: PwdLoginRequestBody): SingleResult<UserData> = dataSource.pwdLogin(body)

    /**
     * 注册接口
     */
    suspend fun register(body: RegisterBody) = dataSource.register(body)

    /**
     * 换绑手机号
     */
    suspend fun replaceMobile(mobile: String, verify_code: String) =
        dataSource.replaceMobile(mobile, verify_code)

    /**
     * 忘记密码 或 重置密码
     */
    suspend fun resetPassword(body: ResetPasswordBody) = dataSource.resetPassword(body)

    /**
     * Forwards unchanged like the other methods. The SingleResult<*> star projection leaves the
     * payload type unspecified, so callers can't read a typed value from it.
     */
    suspend fun selectCompany(): SingleResult<*> = dataSource.selectCompany()

    /**
     * 发送绑定邮箱验证码
     */
    suspend fun sendBindEmailCode(body: SendBindEmailCodeBody) = dataSource.sendBindEmailCode(body)

    /**
     * 发送邮箱验证码
     */
    suspend fun sendEmailCaptcha(body: SendEmailCaptchaBody) = dataSource.sendEmailCaptcha(body)

    /**
     * 短信登录
     */
    suspend fun smsLogin(body: SmsLoginRequestBody): SingleResult<UserData> = dataSource.smsLogin(body)

}
