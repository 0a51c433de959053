/*
 * Exposes the repository's login, registration, password-reset, QR-authorization, version and
 * email-binding requests to the UI as calls that return at once. Every public method except
 * authQrCodeBefore launches a coroutine in viewModelScope and awaits one repository call. It then
 * wraps the return in a DataResult and assigns it to the holder declared for that request. The UI
 * starts a request through a method and reads its outcome by observing the matching field.
 * Coroutines still running when the ViewModel is cleared are cancelled, so they publish nothing
 * afterwards.
 */
package com.velmebex.backyard.login

import livedata.DataResult
import livedata.ResultLiveData
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velmebex.express.login.LoginRepository
import com.velmebex.express.login.data.BindEmailBody
import com.velmebex.express.login.data.CheckRegisterSmsCodeBody
import com.velmebex.express.login.data.CheckRegisterSmsCodeData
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
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 *
 * 登陆ViewModel
 *
 */
@HiltViewModel
class LoginViewModel @Inject constructor(private val repository: LoginRepository, app: Application) : AndroidViewModel(app) {

    /**
     * Each request has its own holder. A later completed call overwrites the earlier value, so
     * repeating a request replaces its outcome instead of queuing it.
     */
    val imageCodeResult = ResultLiveData<ImageCodeData>()

    val authSmsCodeResult = ResultLiveData<Any>()

    val smsLoginResult = ResultLiveData<UserData>()

    val pwdLoginResult = ResultLiveData<UserData>()

    val registerResult = ResultLiveData<UserData>()

    val checkRegisterSmsCodeResult = ResultLiveData<CheckRegisterSmsCodeData>()

    val checkResetPasswordSmsCodeResult = ResultLiveData<CheckRegisterSmsCodeData>()

    val resetPwdResult = ResultLiveData<Any>()

    val replaceMobileResult = ResultLiveData<Any>()

    val selectCompanyResult = ResultLiveData<Any>()

    val logoutResult = ResultLiveData<Any>()

    val authQrCodeResult = ResultLiveData<Any>()

    val getVersionInfoResult = ResultLiveData<VersionInfoData>()

    val sendBindEmailCodeResult = ResultLiveData<Any>()

    val sendEmailCaptchaResult = ResultLiveData<Any>()

    val bindEmailResult = ResultLiveData<Any>()

    /**
     * 获取图形验证码
     */
    fun imageCode() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value can be assigned directly
            // instead of posted from a background thread.
            imageCodeResult.value = DataResult(repository.imageCode())
        }
    }

    /**
     * 获取短信验证码
     */
    fun authSmsCode(body: SmsRequestBody) {
        viewModelScope.launch {
            // Two calls made before the first reply run side by side, and whichever finishes last
            // leaves its result here.
            authSmsCodeResult.value = DataResult(repository.authSmsCode(body))
        }
    }

    /**
     * 短信登陆
     */
    fun smsLogin(body: SmsLoginRequestBody) {
        viewModelScope.launch {
            smsLoginResult.value = DataResult(repository.smsLogin(body))
        }
    }

    /**
     * 密码登陆
     */
    fun pwdLogin(body: PwdLoginRequestBody) {
        viewModelScope.launch {
            pwdLoginResult.value = DataResult(repository.pwdLogin(body))
        }
    }

    /**
     * 注册
     */
    fun register(body: RegisterBody) {
        viewModelScope.launch {
            registerResult.value = DataResult(repository.register(body))
        }
    }

    /**
     * 校验注册发送的短信验证码
     */
    fun checkRegisterSmsCode(body: CheckRegisterSmsCodeBody) {
        viewModelScope.launch {
            // This and checkResetPasswordSmsCode take the same body type but call different
            // repository methods and publish to separate holders, so a register flow and a reset
            // flow never see each other's result.
            checkRegisterSmsCodeResult.value = DataResult(repository.checkRegisterSmsCode(body))
        }
    }

    /**
     * 校验重置密码验证码
     */
    fun checkResetPasswordSmsCode(body: CheckRegisterSmsCodeBody) {
        viewModelScope.launch {
            checkResetPasswordSmsCodeResult.value = DataResult(repository.checkResetPasswordSmsCode(body))
        }
    }

    /**
     * 重置密码
     */
    fun resetPwd(body: ResetPasswordBody){
        viewModelScope.launch {
            resetPwdResult.value = DataResult(repository.resetPassword(body))
        }
    }

    fun replaceMobile(mobile:String, verifyCode:String){
        viewModelScope.launch {
            // mobile and verifyCode go to the repository as they are, without a body object and
            // with no emptiness check here.
            replaceMobileResult.value = DataResult(repository.replaceMobile(mobile, verifyCode))
        }
    }

    fun selectCompany(){
        viewModelScope.launch {
            selectCompanyResult.value = DataResult(repository.selectCompany())
        }
    }

    fun logout(){
        viewModelScope.launch {
            // Nothing here clears local state; the method only publishes the repository's answer
            // to logoutResult.
            logoutResult.value = DataResult(repository.logout())
        }
    }

    /**
     * 扫码授权前置请求（类型 2），不回传结果
     */
    fun authQrCodeBefore(tmp:String){
        viewModelScope.launch {
            // The return value is dropped, so no holder changes and observers learn nothing of how
            // this type 2 request ended.
            repository.authQrCode(tmp, 2)
        }
    }

    /**
     * 扫码授权（类型 3）
     */
    fun authQrCode(tmp:String){
        viewModelScope.launch {
            // The same token is sent with type 3, and this is the only QR outcome observers
            // receive.
            authQrCodeResult.value = DataResult(repository.authQrCode(tmp, 3))
        }
    }

    fun getVersionInfo(){
        viewModelScope.launch {
            getVersionInfoResult.value = DataResult(repository.getVersionInfo())
        }
    }

    /**
     * 绑定邮箱-获取邮箱验证码
     */
    fun sendBindEmailCode(body: SendBindEmailCodeBody){
        viewModelScope.launch {
            // This holder is separate from sendEmailCaptchaResult, so observers of one never see
            // the other's reply.
            sendBindEmailCodeResult.value = DataResult(repository.sendBindEmailCode(body))
        }
    }

    /**
     * 获取邮箱验证码
     */
    fun sendEmailCaptcha(body: SendEmailCaptchaBody){
        viewModelScope.launch {
            sendEmailCaptchaResult.value = DataResult(repository.sendEmailCaptcha(body))
        }
    }

    /**
     * 绑定邮箱
     */
    fun bindEmail(body: BindEmailBody){
        viewModelScope.launch {
            // Nothing here checks that a code was requested before binding; the calling screen
            // decides the order.
            bindEmailResult.value = DataResult(repository.bindEmail(body))
        }
    }
}
