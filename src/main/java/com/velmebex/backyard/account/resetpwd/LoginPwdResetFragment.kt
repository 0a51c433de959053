/*
 * Drives the first step of a login-password reset: the user enters a phone number or an email,
 * requests a code, types it in, and once the code is verified moves on to the password-setting
 * screen. Each edit of either field calls judgeSubmitEnable, which sets the shared phone and email
 * flags. Those flags decide which request the send button makes and how the submit body is filled.
 * Results come back through three LiveData observers on LoginViewModel: a successful send starts a
 * 60-step countdown guarded by mSending, and a successful check launches PwdSetActivity with the
 * returned token. Both launchers, on RESULT_OK, hand an account back to the host under
 * "account_phone" and finish it.
 */
package com.velmebex.backyard.account.resetpwd

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.binding.FragmentLoginPwdResetBinding
import com.velmebex.backyard.account.bindemail.BindEmailFragment
import com.velmebex.backyard.account.bindemail.InputEmailActivity
import com.velmebex.backyard.account.bindphone.BindPhoneFragment
import com.velmebex.backyard.account.bindphone.InputPhoneActivity
import com.velmebex.backyard.attendance.R
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.util.debounceClick
import com.velmebex.backyard.util.observeImeDone
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onResponse
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.CheckRegisterSmsCodeBody
import com.velmebex.express.login.data.SendEmailCaptchaBody
import com.velmebex.express.login.data.SmsRequestBody
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.widget.dialog.ConfirmDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
class LoginPwdResetFragment : Hilt_LoginPwdResetFragment() {

    private val mViewModel: LoginViewModel by viewModels()
    private lateinit var mViewBind: FragmentLoginPwdResetBinding
    /**
     * True only while the resend countdown runs; judgeSubmitEnable reads it so that typing cannot
     * re-enable the send button mid-countdown.
     */
    private var mSending = false
    /**
     * Set by judgeSubmitEnable when the account is exactly ten digits, or directly when a stored
     * mobile is prefilled; it takes priority over the email flag when choosing a request.
     */
    private var mPhoneFormatResult = false
    private var mEmailFormatResult = false

    /**
     * Result of PwdSetActivity; on success the account typed here goes back to the host, padded
     * the same way as in accountInputLauncher, e.g. "123456789" becomes "0123456789", while
     * ten-digit or email input passes through unchanged.
     */
    private val pwdSetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            //9位号码补前导0
            val inputAccount = mViewBind.accountEditText.text.toString().let { account ->
                if (account.length == 9) "0$account" else account
            }
            _mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("account_phone", inputAccount))
            _mActivity.finish()
        }
    }

    /**
     * Result of the phone or email input screens; it acts only when RESULT_OK arrives with an
     * "account_phone" extra, otherwise this screen stays open.
     */
    private val accountInputLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { intent ->
                intent.getStringExtra("account_phone")?.let { account ->
                    val inputAccount = if (account.length == 9) "0$account" else account
                    _mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("account_phone", inputAccount))
                    _mActivity.finish()
                }
            }
        }
    }

    override fun <VB : ViewBinding> getViewBind(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB {
        // Calls the binding's static inflate through reflection with attachToParent false, keeps
        // the result in mViewBind for every other method, then casts it to the caller's type
        // parameter.
        val post = FragmentLoginPwdResetBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, inflater, container, false) as FragmentLoginPwdResetBinding
        mViewBind = post
        return post as VB
    }

    override fun initView() {
    }

    override fun initListener() {
        // The text watchers are attached later in this method, so setting the stored mobile here
        // does not run judgeSubmitEnable; the phone flag is set by hand instead.
        UserDataServiceFileImpl.instance.getUserData()?.user_info?.mobile?.let { mobile ->
            mViewBind.accountEditText.text = (Editable.Factory.getInstance().newEditable(mobile))
            mPhoneFormatResult = true
        }
        //返回按钮
        mViewBind.titleBar.back.debounceClick(this) {
            _mActivity.finish()
        }
        //发送验证码
        mViewBind.sendText.debounceClick(this) {
            val inputInfo = mViewBind.accountEditText.text.toString()
            // Empty input returns before showLoading, so no spinner is left showing.
            if (inputInfo.isEmpty()) {
                return@debounceClick
            }
            showLoading()
            // The phone is checked first; the account text goes in the last field of the SMS body,
            // or the first field of the email body.
            if (mPhoneFormatResult) {
                mViewModel.authSmsCode(
                    SmsRequestBody(
                        "",
                        3,
                        "",
                        mViewBind.accountEditText.text.toString()
                    )
                )
            } else if (mEmailFormatResult) {
                mViewModel.sendEmailCaptcha(
                    SendEmailCaptchaBody(
                        mViewBind.accountEditText.text.toString(),
                        2
                    )
                )
            }
        }

        mViewBind.accountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                judgeSubmitEnable()
            }

        })
        mViewBind.captchaEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                judgeSubmitEnable()
            }

        })
        // The keyboard's done action on the code field submits only when judgeSubmitEnable has
        // already enabled the button.
        mViewBind.captchaEditText.observeImeDone {
            if (mViewBind.submitButton.isEnabled) {
                mViewBind.submitButton.performClick()
            }
        }
        //下一步
        mViewBind.submitButton.debounceClick(this) {
            showLoading()
            val inputInfo = mViewBind.accountEditText.text.toString()
            // The account goes in the first field when it is a phone number and in the second
            // otherwise; the other field is an empty string.
            mViewModel.checkResetPasswordSmsCode(
                CheckRegisterSmsCodeBody(
                    if (mPhoneFormatResult) inputInfo else "",
                    if (mPhoneFormatResult) "" else inputInfo,
                    mViewBind.captchaEditText.text.toString()
                )
            )
        }
        // Both pickers share accountInputLauncher and name the fragment to host through
        // "fragment_class_name".
        mViewBind.changePhoneText.debounceClick(this) {
            accountInputLauncher.launch(
                Intent(requireContext(), InputPhoneActivity::class.java)
                    .putExtra("fragment_class_name", BindPhoneFragment::class.java.canonicalName)
            )
        }
        mViewBind.changeEmailText.debounceClick(this) {
            accountInputLauncher.launch(
                Intent(requireContext(), InputEmailActivity::class.java)
                    .putExtra("fragment_class_name", BindEmailFragment::class.java.canonicalName)
            )
        }
    }

    override fun initObservers() {
        mViewModel.authSmsCodeResult.observe(viewLifecycleOwner) {
            // onResponse dismisses the spinner for any reply, success or failure.
            it.onResponse {
                dismissLoading()
            }
            // launchWhenResumed suspends the countdown while the view is not resumed, so the 60
            // seconds can stretch. The first pass shows 60 and the last shows 1, then the resend
            // text returns and the button is enabled again.
            it.onSuccess { code, msg, response ->
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    //倒计时
                    mViewBind.sendText.isEnabled = false
                    mSending = true
                    for (i in 0 until 60) {
                        mViewBind.sendText.text = String.format(getString(com.velmebex.backyard.commercialization.R.string.resend_after), (60 - i))
                        delay(1000)
                    }
                    mViewBind.sendText.text = getString(com.velmebex.backyard.commercialization.R.string.resend)
                    mViewBind.sendText.isEnabled = true
                    mSending = false
                }
            }.onFail { code, msg ->
                when (code) {
                    2000 -> {
                        showShortToast(msg)
                    }

                    else -> {
                        showShortToast(msg)
                    }
                }
            }
        }
        mViewModel.sendEmailCaptchaResult.observe(viewLifecycleOwner) {
            it.onResponse {
                dismissLoading()
            }
            // This is the same countdown as the SMS path and shares mSending and sendText, so a
            // send on either path disables the button for both.
            it.onSuccess { code, msg, response ->
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    //倒计时
                    mViewBind.sendText.isEnabled = false
                    mSending = true
                    for (i in 0 until 60) {
                        mViewBind.sendText.text = String.format(getString(com.velmebex.backyard.commercialization.R.string.resend_after), (60 - i))
                        delay(1000)
                    }
                    mViewBind.sendText.text = getString(com.velmebex.backyard.commercialization.R.string.resend)
                    mViewBind.sendText.isEnabled = true
                    mSending = false
                }
            }.onFail { code, msg ->
                showShortToast(msg)
            }
        }
        // The spinner is dismissed here directly, since this observer does not use onResponse.
        mViewModel.checkResetPasswordSmsCodeResult.observe(viewLifecycleOwner) {
            dismissLoading()
            // The security_token is passed nested, as "key_data" inside a "params" bundle;
            // PwdSetActivity's result comes back through pwdSetLauncher.
            it.onSuccess { code, msg, response ->
                pwdSetLauncher.launch(
                    Intent(requireContext(), PwdSetActivity::class.java)
                        .putExtra("fragment_class_name", PwdSetFragment::class.java.canonicalName)
                        .putExtra(
                            "params",
                            Bundle().apply { putString("key_data", response.security_token) }
                        )
                )
            }.onFail { code, msg ->
                showShortToast(msg)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun judgeSubmitEnable() {
        val regPhone = "\\d{10}".toRegex()
        mPhoneFormatResult = regPhone.matches(mViewBind.accountEditText.text.toString())
        val reg = "[\\w+-]+(\\.[\\w+-]+)*@[\\w-]+(\\.[\\w-]+)+".toRegex()
        mEmailFormatResult = reg.matches(mViewBind.accountEditText.text.toString())
        mViewBind.sendText.isEnabled = (mPhoneFormatResult || mEmailFormatResult) && !mSending
        mViewBind.submitButton.isEnabled =
            !mViewBind.accountEditText.text.isNullOrBlank() && !mViewBind.captchaEditText.text.isNullOrBlank() && (mPhoneFormatResult || mEmailFormatResult)
    }

    /**
     * Builds a ConfirmDialog titled with the web_tips string and the given message, and shows it
     * at once.
     */
    private fun showMessageDialog(message: String) {
        ConfirmDialog(_mActivity).apply {
            mTitle = getString(R.string.web_tips)
            mMessage = message
        }.show()
    }
}
