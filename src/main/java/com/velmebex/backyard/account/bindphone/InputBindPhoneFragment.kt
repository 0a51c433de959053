/*
 * Lets the user enter a ten-digit phone number, request an SMS code for it and then submit the
 * number with that code to replace the account's mobile number. Both requests go through the
 * shared LoginViewModel, and the LiveData observers dismiss the loading indicator the click
 * handlers showed. Text watchers keep the send and submit buttons enabled only while the inputs
 * are valid. A successful SMS request starts a 60-second lock on resending. A successful
 * replacement hands the new number back to the calling activity and closes it.
 */
package com.velmebex.backyard.account.bindphone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.binding.InputPhoneCaptchaBinding
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.util.debounceClick
import com.velmebex.backyard.util.observeImeDone
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.SmsRequestBody
import com.velmebex.widget.dialog.ConfirmDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import app.toast.createSuccessToast
import app.toast.showToast

/**
 * 输入绑定手机号 页面
 *
 */
@AndroidEntryPoint
class InputBindPhoneFragment : Hilt_InputBindPhoneFragment() {

    /**
     * Set only inside getViewBind, so every other method depends on the view having been inflated
     * first.
     */
    private lateinit var viewBind: InputPhoneCaptchaBinding

    private val viewModel: LoginViewModel by viewModels()

    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB = InputPhoneCaptchaBinding.inflate(inflater, container, false).also {
        viewBind = it
    } as VB

    /**
     * True while the resend countdown runs; the phone watcher reads it so typing cannot re-enable
     * the send button mid-countdown.
     */
    private var counting = false

    override fun initListener() {
        viewBind.tbTitle.back.debounceClick(this) {
            _mActivity.finish()
        }
        viewBind.tvSend.debounceClick(this) {
            showLoading()
            // The phone text is sent as typed; the send button's enabled state already limits it
            // to exactly ten digits.
            viewModel.authSmsCode(SmsRequestBody("", 4, "", viewBind.etPhone.text.toString()))
        }

        viewBind.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length?:0
                val phone10 = viewBind.etPhone.text?.toString()?:""
                // For example "0123456789" enables sending, while nine digits, a space or a
                // running countdown keeps it disabled.
                viewBind.tvSend.isEnabled = phone10.matches(Regex("\\d{10}"))&&!(counting)
                judgeSubmitEnable()
            }
        })
        viewBind.etCaptcha.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length?:0
                judgeSubmitEnable()
            }
        })

        // Pressing done on the keyboard submits only when the button is enabled, so the same
        // checks apply as for a tap.
        viewBind.etCaptcha.observeImeDone {
          if (viewBind.btnSubmit.isEnabled) {
              viewBind.btnSubmit.performClick()
          }
        }

        viewBind.btnSubmit.debounceClick(this) {
            showLoading()
            viewModel.replaceMobile(viewBind.etPhone.text.toString(), viewBind.etCaptcha.text.toString())
        }
    }

    private fun judgeSubmitEnable() {
        // The captcha is checked only for being non-blank; its length and characters are not
        // validated here.
        viewBind.btnSubmit.isEnabled = !viewBind.etPhone.text.isNullOrBlank()
                && !viewBind.etCaptcha.text.isNullOrBlank()
                && viewBind.etPhone.text?.toString()?.matches(Regex("\\d{10}")) ?: false
    }

    override fun initObservers() {
        viewModel.authSmsCodeResult.observe(viewLifecycleOwner) {
            dismissLoading()
            it.onSuccess { _, msg, _ ->
                // 60 秒倒计时后才能重新发送验证码
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    viewBind.tvSend.isEnabled = false
                    counting = true
                    repeat(60) {
                        // The counter shows 60 down to 1, since it runs 0 to 59, with about a
                        // second between updates.
                        viewBind.tvSend.text = String.format(getString(R.string.reset_receive_code), "${60 - it}")
                        delay(1000)
                    }
                    viewBind.tvSend.text = getString(R.string.resend)
                    viewBind.tvSend.isEnabled = true
                    counting = false
                }
            }.onFail {code, msg ->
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
        // On success the new number is returned to the caller and the activity closes; failures
        // are shown as toasts, except for code 2002.
        viewModel.replaceMobileResult.observe(viewLifecycleOwner) {
            dismissLoading()
            it.onSuccess { code, msg, _ ->
                showToast(createSuccessToast(requireContext()), getString(R.string.operation_complete))

                // Uses the same "account_phone" key that initView reads, so the caller gets the
                // number in the form it passed in.
                _mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("account_phone", viewBind.etPhone.text.toString()))
                _mActivity.finish()

            }.onFail { code, msg ->
                when (code) {
                    2000 -> {

                        showShortToast(msg)
                    }
                    2001 -> {
                        showShortToast(msg)
                    }
                    2002 -> {
                        // Code 2002 opens a dialog that must be dismissed, rather than a brief
                        // toast.
                        showErrorDialog(msg)
                    }
                    else -> {
                        showShortToast(msg)
                    }

                }
            }
        }
    }

    fun showErrorDialog(msg: String){
        ConfirmDialog(_mActivity).also {
            // The title string comes from the attendance module's resources, not this module's.
            it.mTitle = getString(com.velmebex.backyard.attendance.R.string.web_tips)
            it.mMessage = msg
            it.show()
        }
    }


    override fun initView() {
        // A missing or blank argument leaves the phone field empty.
        val phoneGet = arguments?.getString("account_phone")?:""
        if (phoneGet.isNotBlank()) {
            viewBind.etPhone.setText(phoneGet)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
