/*
 * Collects a new password twice and submits it, with a token from the fragment arguments, to reset
 * the password. Watchers on both fields recompute whether submit is enabled, and the keyboard's
 * done action on the confirm field clicks submit only when it is enabled. Submit shows loading and
 * calls viewModel.resetPwd. The result arrives on resetPwdResult and is handled in initObservers:
 * on success it sets RESULT_OK and finishes the activity, and on failure it shows a dialog or a
 * toast. binding is assigned in getViewBind and must exist before the listeners and observers
 * touch it.
 */
package com.velmebex.backyard.account.resetpwd

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.toast.createSuccessToast
import app.toast.showToast
import com.velmebex.backyard.attendance.R as AttendanceR
import com.velmebex.backyard.commercialization.R
import app.ui.binding.PwdSetBinding
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.util.debounceClick
import com.velmebex.backyard.util.observeImeDone
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.ResetPasswordBody
import com.velmebex.widget.dialog.ConfirmDialog
import dagger.hilt.android.AndroidEntryPoint
import livedata.EventObserver

@AndroidEntryPoint
class PwdSetFragment : Hilt_PwdSetFragment() {

    /**
     * Fragment-scoped, so the submit handler and the resetPwdResult observer share one instance.
     */
    private val viewModel by viewModels<LoginViewModel>()

    /**
     * Assigned only in getViewBind; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PwdSetBinding

    private fun showPwdMismatchDialog(message: String) {
        val dialog = ConfirmDialog(_mActivity).apply {
            mTitle = getString(AttendanceR.string.web_tips)
            mMessage = message
            mPositiveText = getString(R.string.enter_again)
            // Clearing both fields fires their watchers, which disables submit until the user
            // types again.
            mOnPositiveBlock = {
                binding.etPwd.setText("")
                binding.etConformPwd.setText("")
            }
        }
        dialog.show()
    }

    private fun judgeSubmitEnable() {
        // Blank means null, empty or whitespace-only, so "  " keeps the button disabled; the two
        // entries are not compared here.
        binding.btnSubmit.isEnabled = !binding.etPwd.text.isNullOrBlank()
                && !binding.etConformPwd.text.isNullOrBlank()
    }

    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        // attachToRoot is false because the caller attaches the returned root.
        binding = PwdSetBinding.inflate(inflater, container, false)
        // The cast is unchecked, so a caller expecting another binding type fails where it uses
        // the result.
        return binding as VB
    }

    override fun initView() {
    }

    override fun initListener() {
        // Uses the same path as the system back, which finishes the activity.
        binding.tbTitle.back.debounceClick(this) {
            onBackPressedSupport()
        }

        binding.etPwd.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                judgeSubmitEnable()
            }
        })

        binding.etConformPwd.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                judgeSubmitEnable()
            }
        })

        binding.etConformPwd.observeImeDone {
            if (binding.btnSubmit.isEnabled) {
                binding.btnSubmit.performClick()
            }
        }

        binding.btnSubmit.debounceClick(this) {
            showLoading()
            // Without a "key_data" string argument, no request is sent.
            val token = arguments?.getString("key_data") ?: return@debounceClick
            viewModel.resetPwd(
                ResetPasswordBody(
                    security_token = token,
                    password = binding.etPwd.text.toString(),
                    re_password = binding.etConformPwd.text.toString()
                )
            )
        }
    }

    override fun initObservers() {
        // Loading is dismissed before any branch, so both success and failure clear it.
        viewModel.resetPwdResult.observe(viewLifecycleOwner, EventObserver { result ->
            dismissLoading()
            result
                .onSuccess { _, _, _ ->
                    val toast = createSuccessToast(requireContext())
                    showToast(toast, _mActivity.getString(R.string.operation_complete))
                    // The result is set before finish so the calling activity receives RESULT_OK.
                    _mActivity.setResult(Activity.RESULT_OK)
                    _mActivity.finish()
                }.onFail { code, msg ->
                    // these codes ask the user to enter the password again
                    if (code == 2008 || code == 2009) {
                        // The dialog shows the returned message, and its positive action clears
                        // both fields for re-entry.
                        showPwdMismatchDialog(msg)
                    } else {
                        // Any other failure code only shows the message, and the entered text is
                        // kept.
                        showShortToast(msg)
                    }
                }
        })
    }

    override fun onBackPressedSupport(): Boolean {
        _mActivity.finish()
        // Returning true marks the back event as handled once the activity is finishing.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
