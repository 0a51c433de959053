/*
 * Takes a phone number or email for password reset, enables the next button only when the text
 * matches one of the two formats, and requests a code by the matching channel. The text watcher
 * sets the isPhoneValid and isEmailValid flags, and these decide which request the button sends.
 * The observers dismiss the loading state on each result. On success they open the SMS or email
 * captcha screen with the entered account, and on failure they show the error in a toast.
 */
package com.velmebex.backyard.account.fogotpwd

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.ui.binding.InputAccountBinding
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.SendEmailCaptchaBody
import com.velmebex.express.login.data.SmsRequestBody
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InputAccountFragment : Hilt_InputAccountFragment() {
    private lateinit var mViewBind: InputAccountBinding
    private var isPhoneValid = false
    private var isEmailValid = false
    private val mViewModel by viewModels<LoginViewModel>()

    /**
     * mViewBind is lateinit, so this must run before the listener and observer setup reads it.
     */
    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        mViewBind = InputAccountBinding.inflate(inflater, container, false)
        return mViewBind as VB
    }

    override fun initListener() {
        mViewBind.titleBar.back.setOnClickListener {
            _mActivity.finish()
        }
        mViewBind.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Exactly ten digits counts as a phone, while an email needs an @ and at least one
                // dot in the domain, so both flags are never true together.
                isPhoneValid = s?.toString()?.matches(Regex("\\d{10}")) ?: false
                isEmailValid = s?.toString()?.matches(Regex("[\\w+-]+(\\.[\\w+-]+)*@[\\w-]+(\\.[\\w-]+)+")) ?: false
                mViewBind.btnNext.isEnabled = isPhoneValid || isEmailValid
            }
        })
        // The text is prefilled after the watcher is attached, so afterTextChanged runs and the
        // button state matches the passed-in value. A missing key gives an empty field.
        arguments?.let {
            mViewBind.etAccount.text = Editable.Factory.getInstance()
                .newEditable(it.getString("input_txt", ""))
        }
        mViewBind.btnNext.debounceClick(this) {
            val input = mViewBind.etAccount.text.toString()
            // If neither flag is set, the click sends nothing.
            if (isPhoneValid) {
                mViewModel.authSmsCode(SmsRequestBody("", 3, "", input))
            } else if (isEmailValid) {
                showLoading()
                mViewModel.sendEmailCaptcha(SendEmailCaptchaBody(input, 2))
            }
        }
    }

    override fun initView() {
    }

    override fun initObservers() {
        mViewModel.authSmsCodeResult.observe(viewLifecycleOwner) { result ->
            dismissLoading()
            result.onSuccess { _, _, _ ->
                start(ResetSmsCaptchaFragment().apply {
                    arguments = Bundle().apply {
                        // The account is read from the field when the result arrives, not taken
                        // from the request that was sent.
                        putString("account_phone", mViewBind.etAccount.text.toString())
                    }
                })
            }.onFail { _, errorMsg ->
                showShortToast(errorMsg)
            }
        }
        mViewModel.sendEmailCaptchaResult.observe(viewLifecycleOwner) { result ->
            dismissLoading()
            result.onSuccess { _, _, _ ->
                start(ResetEmailCaptchaFragment().apply {
                    arguments = Bundle().apply {
                        putString("account_email", mViewBind.etAccount.text.toString())
                    }
                })
            }.onFail { _, errorMsg ->
                showShortToast(errorMsg)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
