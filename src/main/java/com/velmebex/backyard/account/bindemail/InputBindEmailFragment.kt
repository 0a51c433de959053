/*
 * Runs a screen that binds an email address to the account: the user enters an email, requests a
 * verification code, types the code and submits. Text watchers on both inputs enable the send and
 * submit buttons only for a well-formed email and a code of at least four characters. Button
 * clicks show a loading indicator and call LoginViewModel, and the observers in initObservers
 * dismiss it and handle each result. A sent code starts a 60-second resend countdown, and a
 * successful bind updates the cached user data, returns the email to the calling activity and
 * finishes it. sendCounting is shared between the countdown and the email watcher so that editing
 * the email cannot re-enable send mid-countdown.
 */
package com.velmebex.backyard.account.bindemail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.toast.createSuccessToast
import app.toast.showToast
import app.ui.binding.InputBindEmailBinding
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.util.debounceClick
import com.velmebex.backyard.util.observeImeDone
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.BindEmailBody
import com.velmebex.express.login.data.SendBindEmailCodeBody
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.widget.dialog.ConfirmDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
class InputBindEmailFragment : Hilt_InputBindEmailFragment() {
    private val mViewModel: LoginViewModel by viewModels()
    private lateinit var subViewBinding: InputBindEmailBinding
    /**
     * True only while the resend countdown runs; the email watcher reads it to keep the send
     * button disabled.
     */
    private var sendCounting = false

    override fun <VB : androidx.viewbinding.ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): VB {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
        // with attachToRoot false; every listener and observer reads subViewBinding, so this must
        // run before them or the lateinit access throws.
        subViewBinding = InputBindEmailBinding::class.java
            .getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            .invoke(null, inflater, container, false) as InputBindEmailBinding
        // Unchecked cast: it only works when the caller's VB is InputBindEmailBinding or one of
        // its supertypes.
        return subViewBinding as VB
    }

    private fun judgeSubmitEnable() {
        subViewBinding.submitButton.isEnabled
    }

    override fun initListener() {
        subViewBinding.titleBar.back.debounceClick(this) {
            _mActivity.finish()
        }
        subViewBinding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val email = editable?.toString() ?: ""
                val b1 = email.matches("[\\w+-]+(\\.[\\w+-]+)*@[\\w-]+(\\.[\\w-]+)+".toRegex())
                subViewBinding.send.isEnabled = b1 && !sendCounting
                val verCode = subViewBinding.captchaInput.text.toString()
                // Submit needs both checks, so a valid email with the code "123" keeps it
                // disabled.
                subViewBinding.submitButton.isEnabled = b1 && verCode.length >= 4

            }

        })

        subViewBinding.emailInput.observeImeDone {
        }

        subViewBinding.send.debounceClick(this) {
            showLoading()
            // The reply arrives through sendBindEmailCodeResult, whose observer dismisses the
            // loading indicator.
            mViewModel.sendBindEmailCode(
                SendBindEmailCodeBody(
                    subViewBinding.emailInput.text.toString()
                )
            )
        }
        subViewBinding.captchaInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // This watcher fires only on code edits, so it re-checks the email with the same
                // pattern to keep both watchers agreeing.
                val b1 = subViewBinding.emailInput.text.toString()
                    .matches("[\\w+-]+(\\.[\\w+-]+)*@[\\w-]+(\\.[\\w-]+)+".toRegex())
                subViewBinding.submitButton.isEnabled =
                    b1 && subViewBinding.captchaInput.text.toString().length >= 4
            }

        })
        // The keyboard's done action submits only when the button is already enabled, so it passes
        // the same validation as a tap.
        subViewBinding.captchaInput.observeImeDone {
            if (subViewBinding.submitButton.isEnabled) {
                subViewBinding.submitButton.performClick()
            }
        }
        subViewBinding.submitButton.debounceClick(this) {
            showLoading()
            mViewModel.bindEmail(
                BindEmailBody(
                    subViewBinding.emailInput.text.toString(),
                    subViewBinding.captchaInput.text.toString(),
                )
            )
        }
        subViewBinding.changePhone.debounceClick(this) {
        }
    }

    private fun showTipDialog(message: String) {
        ConfirmDialog(_mActivity).apply {
            mTitle = getString(com.velmebex.backyard.attendance.R.string.web_tips)
            mMessage = message
        }.show()
    }

    override fun initObservers() {
        mViewModel.sendBindEmailCodeResult.observe(viewLifecycleOwner) {
            dismissLoading()
            it.onSuccess { _, _, _ ->
                // Countdown before the code can be sent again
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    subViewBinding.send.isEnabled = false
                    sendCounting = true
                    val totalTime = 60
                    // The loop index runs from 0 to 59, so the label shows 60 down to 1, one step
                    // per second, before switching to the resend text.
                    repeat(totalTime) {
                        subViewBinding.send.text = getString(R.string.reset_receive_code)
                            .format((totalTime - it).toString())
                        delay(1000)
                    }
                    subViewBinding.send.text = getString(R.string.resend)
                    subViewBinding.send.isEnabled = true
                    sendCounting = false
                }

            }.onFail { _, message ->
                showShortToast(message)
            }
        }
        mViewModel.bindEmailResult.observe(viewLifecycleOwner) {
            dismissLoading()
            it.onSuccess { _, _, _ ->
                val userData = UserDataServiceFileImpl.instance.getUserData()
                userData?.user_info?.email = subViewBinding.emailInput.text.toString()
                UserDataServiceFileImpl.instance.saveUserInfo(userData)
                showToast(
                    createSuccessToast(requireContext()),
                    _mActivity.getString(R.string.operation_complete)
                )
                // Returns RESULT_OK with the bound email under "account_email" so the calling
                // activity can show it without reloading.
                _mActivity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("account_email", subViewBinding.emailInput.text.toString())
                )
                _mActivity.finish()
            }.onFail { _, message ->
                showShortToast(message)
            }
        }
    }

    override fun initView() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
