/*
 * Runs the code-entry screen. initView reads the account and its type from the arguments, and
 * initBiz starts the resend countdown and opens the keyboard on the first cell. initListener wires
 * six single-character cells whose edits drive judgeSubmit. The view model's three result streams
 * each close the loading dialog; the code-sending streams only toast failures, while the login
 * stream either hands the user data on or clears the cells for another try. Every later step reads
 * mViewBind, so getViewBind must run first.
 */
package com.velmebex.backyard.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.binding.FragmentCaptchaLoginInputBinding
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.SendEmailCaptchaBody
import com.velmebex.express.login.data.SmsLoginRequestBody
import com.velmebex.express.login.data.SmsRequestBody
import com.velmebex.message.data.MessageDao
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay

/**
 * Second step of the one-time-code login: CaptchaLoginFragment starts it once a code was sent to
 * "key_data" (a phone when "key_account_is_phone_or_email" is 1, an e-mail when 2). Six filled
 * cells log in with the code; success goes on like the password login.
 */
@AndroidEntryPoint
class CaptchaLoginInputFragment : Hilt_CaptchaLoginInputFragment() {

    /**
     * Filled by the Hilt base class during attach; it is used only when passing a successful login
     * on.
     */
    @Inject
    lateinit var mMessageDao: MessageDao

    /**
     * Assigned only by getViewBind; reading it earlier throws.
     */
    private lateinit var mViewBind: FragmentCaptchaLoginInputBinding

    private val mViewModel by viewModels<LoginViewModel>()

    private var mAccount = ""

    /**
     * 1: the account is a phone, 2: an e-mail.
     */
    private var mType = 1

    /**
     * Seconds already counted in the resend countdown.
     */
    private var resendCounter = 0

    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        mViewBind = FragmentCaptchaLoginInputBinding.inflate(inflater, container, false)
        return mViewBind as VB
    }

    override fun initView() {
        // A missing or non-String value leaves the account empty, and that empty string is what
        // the later requests send.
        mAccount = arguments?.getSerializable("key_data") as? String ?: ""
        // Any value other than 2 follows the phone branches in judgeSubmit and sendCaptcha.
        mType = arguments?.getInt("key_account_is_phone_or_email", 1) ?: 1
        mViewBind.sendPhoneText.text = "${getString(R.string.verification_code_sent_to)} $mAccount"
    }

    override fun initBiz() {
        // The code was sent by the previous screen, so only the countdown starts here.
        sendCaptcha(false)
        mViewBind.codeInput1.requestFocus()
        showSoftInput(mViewBind.codeInput1)
    }

    override fun initListener() {
        mViewBind.titleBar.back.debounceClick(this) {
            pop()
        }
        mViewBind.sendText.debounceClick(this) {
            sendCaptcha(true)
        }
        val cells = codeCells()
        cells.forEachIndexed { index, cell ->
            // A filled cell logs in once all six are filled and moves the focus to the next cell.
            cell.doAfterTextChanged { s ->
                if (s?.isBlank() == false) {
                    // Blank text is skipped, so clearing the cells after a failed login neither
                    // submits nor moves focus.
                    judgeSubmit()
                    // getOrNull ends the chain at the sixth cell: index 5 asks for index 6, gets
                    // null and focus stays where it is.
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
            // A successful send needs no action here, since the countdown is already running.
            it.onFail { _, msg -> showShortToast(msg) }
        }
        mViewModel.sendEmailCaptchaResult.observe(viewLifecycleOwner) {
            dismissLoading()
            it.onFail { _, msg -> showShortToast(msg) }
        }
        mViewModel.smsLoginResult.observe(viewLifecycleOwner) {
            dismissLoading()
            it.onSuccess { _, _, userData ->
                EntryHomeBiz().loginSuccess(_mActivity, userData, mMessageDao)
            }.onFail { _, msg ->
                codeCells().forEach { cell -> cell.text = null }
                mViewBind.codeInput1.requestFocus()
                showShortToast(msg)
            }
        }
    }

    /**
     * List order is digit order: the first cell becomes the first character of the submitted code.
     */
    private fun codeCells() = listOf(
        mViewBind.codeInput1, mViewBind.codeInput2, mViewBind.codeInput3,
        mViewBind.codeInput4, mViewBind.codeInput5, mViewBind.codeInput6
    )

    private fun judgeSubmit() {
        val cells = codeCells()
        if (cells.all { it.text.toString().isNotEmpty() }) {
            // For cells holding 4, 0, 7, 1, 9 and 2, this gives "407192".
            val code = cells.joinToString("") { it.text.toString() }
            showLoading()
            // The account fills the second constructor slot for type 2 and the first slot
            // otherwise; the unused slot gets an empty string.
            if (mType == 2) {
                mViewModel.smsLogin(SmsLoginRequestBody("", mAccount, code))
            } else {
                mViewModel.smsLogin(SmsLoginRequestBody(mAccount, "", code))
            }
        }
    }

    /**
     * 60 s resend countdown; with flag true a new login code (SMS type 2 or e-mail type 1, as the
     * previous screen sends) is requested first.
     */
    private fun sendCaptcha(flag: Boolean) {
        // The coroutine follows the fragment's lifecycle, so the countdown stops when the fragment
        // is destroyed, and delay suspends rather than blocking the main thread.
        lifecycleScope.launchWhenCreated {
            if (flag) {
                showLoading()
                if (mType == 2) {
                    mViewModel.sendEmailCaptcha(SendEmailCaptchaBody(mAccount, 1))
                } else {
                    mViewModel.authSmsCode(SmsRequestBody("", 2, "", mAccount))
                }
            }
            // Trace from resendCounter 0: pass one raises it to 1 and formats "59s" into the
            // label, pass 59 formats "1s", and pass 60 (i = 59) finds 59, so the button is
            // re-enabled after 59 one-second waits.
            for (i in 0..59) {
                if (resendCounter < 59) {
                    resendCounter += 1
                    mViewBind.sendText.isEnabled = false
                    mViewBind.sendText.text = String.format(
                        getString(R.string.send_sms_again_mil),
                        "${60 - resendCounter}s"
                    )
                    mViewBind.sendText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_1592FF))
                    delay(1000)
                    continue
                }
                // Resetting lets the next call run a full countdown again.
                resendCounter = 0
                mViewBind.sendText.isEnabled = true
                mViewBind.sendText.text = getString(R.string.send_sms_again)
                mViewBind.sendText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_1592FF))
                break
            }
        }
    }
}
