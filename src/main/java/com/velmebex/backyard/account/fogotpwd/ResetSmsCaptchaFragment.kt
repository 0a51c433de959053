/*
 * Each filled cell calls judgeSubmit. Once all six are filled, judgeSubmit goes through the
 * generated permission check into requestPermission, which joins the digits and asks
 * LoginViewModel to check them. The observer on checkResetPasswordSmsCodeResult then opens the
 * next page or clears the cells. sendCaptcha runs the resend countdown, which enables the resend
 * label again when it ends. resendCounter holds the countdown's position between runs.
 */
package com.velmebex.backyard.account.fogotpwd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.binding.SmsCaptchaBinding
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.login.NotReceiveFragment
import com.velmebex.backyard.login.requestPermissionWithPermissionCheck
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.CheckRegisterSmsCodeBody
import com.velmebex.express.login.data.SmsRequestBody
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

/**
 * SMS code of the forgotten-password flow: InputAccountFragment starts it with "account_phone"
 * after a type-3 code was sent; six filled cells check the code, and the security token it returns
 * goes on to PwdSetNewFragment.
 */
@AndroidEntryPoint
class ResetSmsCaptchaFragment : Hilt_ResetSmsCaptchaFragment() {
    /**
     * Set in getViewBind; every later lifecycle method reads it and needs that call to have run
     * first.
     */
    private lateinit var mViewBind: SmsCaptchaBinding

    private val mViewModel by viewModels<LoginViewModel>()

    /**
     * Stays empty without an account_phone argument, and the code check and resend then send an
     * empty phone.
     */
    private var mPhone = ""

    /**
     * Seconds already counted in the resend countdown.
     */
    private var resendCounter = 0

    /**
     * The binding is cast unchecked to VB, so callers must expect SmsCaptchaBinding.
     */
    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        mViewBind = SmsCaptchaBinding.inflate(inflater, container, false)
        return mViewBind as VB
    }

    override fun initView() {
        mPhone = arguments?.getString("account_phone") ?: ""
        mViewBind.tvSendPhone.text = "${getString(R.string.verification_code_sent_to)} $mPhone"
    }

    override fun initBiz() {
        // The code was sent by the previous screen, so only the countdown starts here.
        sendCaptcha(false)
        mViewBind.tvCode1.requestFocus()
        showSoftInput(mViewBind.tvCode1)
    }

    override fun initListener() {
        mViewBind.titleBar.back.debounceClick(this) {
            pop()
        }
        mViewBind.tvResend.debounceClick(this) {
            sendCaptcha(true)
        }
        val cells = codeCells()
        // The listener on cell i moves the focus to cell i+1; after the sixth cell getOrNull gives
        // null, so the focus stays there.
        cells.forEachIndexed { index, cell ->
            // A filled cell checks the code and moves the focus to the next cell.
            cell.doAfterTextChanged { s ->
                if (s?.isBlank() == false) {
                    // Runs on every filled cell but submits only when all six are filled, in
                    // whatever order they were typed.
                    judgeSubmit()
                    cells.getOrNull(index + 1)?.requestFocus()
                }
            }
        }
        mViewBind.notReceiveText.debounceClick(this) {
            start(NotReceiveFragment())
        }
    }

    override fun initObservers() {
        mViewModel.authSmsCodeResult.observe(viewLifecycleOwner) {
            dismissLoading()
            // Success needs no action because the countdown is already running; a failure shows
            // the server message.
            it.onSuccess { _, _, _ -> }.onFail { _, msg ->
                showShortToast(msg)
            }
        }
        mViewModel.checkResetPasswordSmsCodeResult.observe(viewLifecycleOwner) {
            dismissLoading()
            it.onSuccess { _, _, result ->
                start(PwdSetNewFragment().apply {
                    arguments = Bundle().apply {
                        putString("account_phone", mPhone)
                        // The token returned by the check is passed to the next page as key_data,
                        // with the phone number.
                        putString("key_data", result.security_token)
                    }
                })
            }.onFail { _, msg ->
                codeCells().forEach { cell -> cell.text = null }
                // Clearing the cells fires their listeners with blank text, which they ignore, so
                // no check is sent; the focus returns to the first cell for a new code.
                mViewBind.tvCode1.requestFocus()
                showShortToast(msg)
            }
        }
    }

    /**
     * Runs through the storage permission check, like the register code screen.
     */
    override fun requestPermission() {
        // The checkResetPasswordSmsCodeResult observer dismisses this loading indicator.
        showLoading()
        // Joins the cells in order, e.g. 1,2,3,4,5,6 gives "123456".
        val code = codeCells().joinToString("") { it.text.toString() }
        mViewModel.checkResetPasswordSmsCode(CheckRegisterSmsCodeBody(mPhone, "", code))
    }

    private fun codeCells() = listOf(
        mViewBind.tvCode1, mViewBind.tvCode2, mViewBind.tvCode3,
        mViewBind.tvCode4, mViewBind.tvCode5, mViewBind.tvCode6
    )

    private fun judgeSubmit() {
        if (codeCells().all { it.text.toString().isNotEmpty() }) {
            requestPermissionWithPermissionCheck()
        }
    }

    /**
     * 60 s resend countdown; with flag true a new type-3 (reset password) code is requested first.
     */
    private fun sendCaptcha(flag: Boolean) {
        // Runs in the fragment's lifecycle scope, so the countdown stops when the fragment is
        // destroyed.
        lifecycleScope.launchWhenCreated {
            if (flag) {
                showLoading()
                // Type 3 asks for a reset-password code.
                mViewModel.authSmsCode(SmsRequestBody("", 3, "", mPhone))
            }
            // Trace from 0: passes 0 to 58 raise the counter to 1 through 59 and show 59s down to
            // 1s, one second apart. Pass 59 finds 59 and ends the countdown.
            for (i in 0..59) {
                if (resendCounter < 59) {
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
                // Reset to 0, so the next run counts the full 59 seconds again.
                resendCounter = 0
                mViewBind.tvResend.isEnabled = true
                mViewBind.tvResend.text = getString(R.string.send_sms_again)
                mViewBind.tvResend.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_1592FF))
                break
            }
        }
    }
}
