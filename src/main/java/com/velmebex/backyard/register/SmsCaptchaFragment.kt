/*
 * Collects an SMS code typed one digit per box during registration, verifies it, registers the
 * account and then opens the next setup screen. initView reads the RegisterBody argument into
 * mRegisterBody, and initBiz starts the resend countdown. Each box's watcher calls judgeSubmit;
 * once all six boxes hold text, it joins them into mRegisterBody.verify_code and calls
 * requestPermissionWithPermissionCheck. Here, requestPermission sends the check request. The
 * observers then chain a successful check into register, and a successful register into saving the
 * user and starting SafeActivity. mRegisterBody must be set by initView before any submit or
 * resend, because every later step reads it.
 */
package com.velmebex.backyard.register

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.velmebex.backyard.commercialization.R
import app.ui.binding.SmsCaptchaBinding
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.login.NotReceiveFragment
import com.velmebex.backyard.login.requestPermissionWithPermissionCheck
import com.velmebex.backyard.safe.EmailFragment
import com.velmebex.backyard.safe.SafeActivity
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.CheckRegisterSmsCodeBody
import com.velmebex.express.login.data.RegisterBody
import com.velmebex.express.login.data.SmsRequestBody
import com.velmebex.express.user.UserDataServiceFileImpl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Hosts the six-box SMS code screen for registration and drives the code check, the account
 * creation and the 60-second resend timer.
 */
@AndroidEntryPoint
class SmsCaptchaFragment: HiltSmsCaptchaFragmentBase() {
    /**
     * Assigned only in getViewBind. Every listener, observer and the countdown coroutine reach the
     * views through it.
     */
    private lateinit var mViewBind: SmsCaptchaBinding

    /**
     * Scoped to this fragment. Its three LiveData results are consumed in initObservers.
     */
    val mViewModel by viewModels<LoginViewModel>()

    /**
     * 注册信息实体类
     */
    private lateinit var mRegisterBody: RegisterBody

    /**
     * 重发倒计时已过秒数
     */
    private var resendCounter = 0

    /**
     * 绘制View
     */
    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        // attachToRoot is false, so the returned binding root is attached by the caller rather
        // than here.
        mViewBind = SmsCaptchaBinding.inflate(inflater, container, false)
        // This is an unchecked cast, so VB must be SmsCaptchaBinding for this fragment.
        return mViewBind as VB
    }

    /**
     * 初始化业务
     */
    override fun initBiz() {
        // Passing false starts only the countdown, with no send request, so the resend button
        // stays disabled for the first 59 seconds.
        sendCaptcha(false)
        mViewBind.tvCode1.requestFocus()
        showSoftInput(mViewBind.tvCode1)
    }

    /**
     * 控件监听
     */
    override fun initListener() {
        mViewBind.titleBar.back.debounceClick(this) {
            pop()
        }

        // The countdown keeps this view disabled, so a resend is only possible after resendCounter
        // has been reset to 0.
        mViewBind.tvResend.debounceClick(this) {
            sendCaptcha(true)
        }

        // The watchers on boxes one to five share one pattern: non-blank text first runs
        // judgeSubmit and then moves focus to the next box. Blank text, such as a deletion, does
        // neither, so focus never moves backwards.
        mViewBind.tvCode1.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if(s?.isBlank() == false){
                    judgeSubmit()
                    mViewBind.tvCode2.requestFocus()
                }
            }

        })

        mViewBind.tvCode2.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if(s?.isBlank() == false){
                    judgeSubmit()
                    mViewBind.tvCode3.requestFocus()
                }
            }

        })

        mViewBind.tvCode3.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if(s?.isBlank() == false){
                    judgeSubmit()
                    mViewBind.tvCode4.requestFocus()
                }
            }

        })

        mViewBind.tvCode4.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if(s?.isBlank() == false){
                    judgeSubmit()
                    mViewBind.tvCode5.requestFocus()
                }
            }

        })

        mViewBind.tvCode5.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if(s?.isBlank() == false){
                    judgeSubmit()
                    mViewBind.tvCode6.requestFocus()
                }
            }

        })

        // The last box has no next box, so it only checks whether the code is complete.
        mViewBind.tvCode6.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if(s?.isBlank() == false){
                    judgeSubmit()
                }
            }

        })

        // Opens NotReceiveFragment on top of this fragment.
        mViewBind.notReceiveText.debounceClick(this) {
            SmsCaptchaFragment@start(NotReceiveFragment())
        }
    }

    /**
     * 观察LiveData
     */
    override fun initObservers() {
        // Answers a resend request. Only failures are surfaced, as a toast; success needs no UI
        // change because the countdown is already running.
        mViewModel.authSmsCodeResult.observe(viewLifecycleOwner){
            dismissLoading()
            it.onSuccess { _, _, _ -> }.onFail { code, msg ->
                showShortToast(msg)
            }
        }

        mViewModel.checkRegisterSmsCodeResult.observe(viewLifecycleOwner){
            dismissLoading()
            // The security_token from the check response is combined with the stored mobile,
            // password (sent twice) and verify_code to build the registration request.
            it.onSuccess { _, _, result ->
                // 调用注册
                mViewModel.register(
                    RegisterBody(
                        mRegisterBody.mobile,
                        result.security_token,
                        mRegisterBody.password,
                        mRegisterBody.password,
                        mRegisterBody.verify_code
                    )
                )
            }.onFail { code, msg ->
                if(code == 2001){
                    // Both failure branches clear all six boxes and refocus box one; they differ
                    // only in when the toast appears. Setting the text to null makes it blank, so
                    // the watchers do not resubmit.
                    showShortToast(msg)
                    mViewBind.tvCode1.text = null
                    mViewBind.tvCode2.text = null
                    mViewBind.tvCode3.text = null
                    mViewBind.tvCode4.text = null
                    mViewBind.tvCode5.text = null
                    mViewBind.tvCode6.text = null
                    mViewBind.tvCode1.requestFocus()
                } else {
                    mViewBind.tvCode1.text = null
                    mViewBind.tvCode2.text = null
                    mViewBind.tvCode3.text = null
                    mViewBind.tvCode4.text = null
                    mViewBind.tvCode5.text = null
                    mViewBind.tvCode6.text = null
                    mViewBind.tvCode1.requestFocus()
                    showShortToast(msg)
                }
            }
        }

        // No dismissLoading here, because the loading shown by requestPermission was already
        // dismissed when the check result arrived.
        mViewModel.registerResult.observe(viewLifecycleOwner){
            it.onSuccess { _, _, result ->
                // 保存用户信息
                UserDataServiceFileImpl.instance.saveUserInfo(result)

                // The registered user result travels under "key_data" inside "params".
                // "fragment_class_name" names EmailFragment for SafeActivity.
                Bundle().let { bundle ->
                    bundle.putSerializable("key_data", result)
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        SafeActivity::class.java,
                        arrayOf<Pair<String, Any?>>(
                            "fragment_class_name" to EmailFragment::class.java.canonicalName,
                            "params" to bundle
                        )
                    )
                }
                // Finishing the host activity removes the registration screens, so Back does not
                // return to them.
                _mActivity.finish()
            }.onFail { code, msg ->
                showShortToast(msg)
            }
        }
    }

    /**
     * 初始化View
     */
    override fun initView() {
        // Only a RegisterBody is accepted. If the argument is missing or of another type,
        // mRegisterBody stays uninitialized and any later read of it throws
        // UninitializedPropertyAccessException.
        arguments?.getSerializable("key_data")?.let {
            if(it is RegisterBody){
                mRegisterBody = it
                mViewBind.tvSendPhone.text = "${getString(R.string.verification_code_sent_to)} ${mRegisterBody.mobile}"
            }
        }
    }

    /**
     * 提交验证码校验
     */
    override fun requestPermission() {
        showLoading()
        // The code sent is the one judgeSubmit just assembled into mRegisterBody.verify_code.
        mViewModel.checkRegisterSmsCode(CheckRegisterSmsCodeBody(mRegisterBody.mobile, "", mRegisterBody.verify_code.toString()))
    }

    /**
     * 判断验证码是否可提交
     */
    private fun judgeSubmit(){
        // The code is submitted only when all six boxes are non-empty. Editing any box after that
        // resubmits, because each watcher calls this again.
        if(mViewBind.tvCode1.text.toString().isNotEmpty() &&
                mViewBind.tvCode2.text.toString().isNotEmpty() &&
                mViewBind.tvCode3.text.toString().isNotEmpty() &&
                mViewBind.tvCode4.text.toString().isNotEmpty() &&
                mViewBind.tvCode5.text.toString().isNotEmpty() &&
                mViewBind.tvCode6.text.toString().isNotEmpty()
        ){
            // Concatenates the boxes in order. For example, boxes 1, 2, 3, 4, 5, 6 give "123456".
            mRegisterBody.verify_code = "${mViewBind.tvCode1.text}${mViewBind.tvCode2.text}${mViewBind.tvCode3.text}${mViewBind.tvCode4.text}${mViewBind.tvCode5.text}${mViewBind.tvCode6.text}"

            requestPermissionWithPermissionCheck()
        }
    }

    /**
     * 开始60秒重发倒计时
     *@param flag: 是否先请求发送验证码
     */
    private fun sendCaptcha(flag:Boolean){

        // Runs in the fragment's lifecycleScope. It is suspended while the fragment is below
        // CREATED and cancelled when the scope ends.
        lifecycleScope.launchWhenCreated{

            if(flag){
               // 请求发送短信验证码
                showLoading()
                // Only a resend from the button sends a request. showLoading is paired with
                // dismissLoading in the authSmsCodeResult observer.
                mViewModel.authSmsCode(SmsRequestBody("", 1, "", mRegisterBody.mobile))
            }

            // resendCounter is a field that starts at 0. Each of the first 59 passes adds 1, shows
            // 60 minus the counter and waits one second: "59s" first, "1s" last. On the 60th pass
            // the counter is 59, so the loop resets it, re-enables the button and breaks.
            for (i in 0..59) {

                if(resendCounter < 59){
                    resendCounter += 1

                    mViewBind.tvResend.isEnabled = false
                    mViewBind.tvResend.text = String.format(
                        getString(R.string.send_sms_again_mil),
                        "${60 - resendCounter}s"
                    )
                    mViewBind.tvResend.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_1592FF))
                    delay(1000)
                    continue
                }

                // Resetting to 0 lets the next sendCaptcha(true) run a full countdown again.
                resendCounter = 0
                mViewBind.tvResend.isEnabled = true
                mViewBind.tvResend.text = getString(R.string.send_sms_again)
                mViewBind.tvResend.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_1592FF))

                break

            }
        }
    }

    /**
     * Adds nothing beyond the base implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
