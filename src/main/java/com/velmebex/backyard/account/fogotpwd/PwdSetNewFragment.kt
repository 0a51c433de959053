/*
 * Drives the last step of a password reset: the user types a new password twice, and the code
 * sends it with a security token to LoginViewModel.resetPwd, then reacts to resetPwdResult. Text
 * watchers on both fields re-run judgeSubmitEnable and show or hide the eye icons. The eye icons
 * switch masking. The submit button or the IME done action starts the request. getViewBind must
 * run first, because every listener reaches the views through mViewBind. initView must read the
 * token from arguments before a submit can carry it.
 */
package com.velmebex.backyard.account.fogotpwd

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.toast.createSuccessToast
import app.toast.showToast
import com.velmebex.backyard.commercialization.R
import app.ui.binding.PwdSetNewBinding
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.util.debounceClick
import com.velmebex.backyard.util.observeImeDone
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.ResetPasswordBody
import com.velmebex.widget.dialog.ConfirmDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PwdSetNewFragment : Hilt_PwdSetNewFragment() {

    /**
     * Set only in getViewBind. Touching it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBind: PwdSetNewBinding
    private val mViewModel: LoginViewModel by viewModels()
    private var mPhone: String = ""
    private var mEmail: String = ""
    /**
     * Read from the "key_data" argument, and left empty if that argument is missing. It is sent as
     * the first field of ResetPasswordBody.
     */
    private var mSecurityToken: String = ""

    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        // Inflates with attachToRoot false. The unchecked cast to VB works only while callers
        // expect PwdSetNewBinding.
        return PwdSetNewBinding.inflate(inflater, container, false).also {
            mViewBind = it
        } as VB
    }

    /**
     * 判断是否解锁了提交按钮
     *
     * 密码须为 6-12 位数字或字母
     */
    private fun judgeSubmitEnable() {
        val pwd = mViewBind.etPwd.text.toString()
        val confirmPwd = mViewBind.etConformPwd.text.toString()
        // The blank check runs before the pattern check. matches needs the whole string to fit, so
        // "abc123" passes, while "abc12" (5 characters) and "abc_123" (underscore) keep the button
        // disabled.
        if (pwd.isNotBlank() && confirmPwd.isNotBlank()) {
            mViewBind.btnSubmit.isEnabled = pwd.matches(Regex("[0-9A-Za-z]{6,12}")) && confirmPwd.matches(
                Regex("[0-9A-Za-z]{6,12}")
            )
        } else {
            mViewBind.btnSubmit.isEnabled = false
        }
    }

    override fun initListener() {
        mViewBind.tbTitle.back.debounceClick(this) {
            onBackPressedSupport()
        }

        mViewBind.etPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                judgeSubmitEnable()

                // The icon is hidden for empty or whitespace-only text. So "   " hides it,
                // although the text is not empty.
                mViewBind.ivPwdEye.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        mViewBind.etConformPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                judgeSubmitEnable()
                mViewBind.ivPwdConfirmEye.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Reuses the submit button's click handler, so pressing done only sends when the same
        // validation has already enabled the button.
        mViewBind.etConformPwd.observeImeDone {
            if (mViewBind.btnSubmit.isEnabled) {
                mViewBind.btnSubmit.performClick()
            }
        }

        mViewBind.ivPwdEye.setOnClickListener {
            mViewBind.etPwd.run {
                // Masking is detected by exact equality with class text plus the password
                // variation. Then the field switches to plain text and shows icon_eye. Any other
                // inputType value falls to the else branch and becomes masked.
                if (inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)) {
                    inputType = InputType.TYPE_CLASS_TEXT
                    mViewBind.ivPwdEye.setImageResource(R.mipmap.icon_eye)
                } else {
                    inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    mViewBind.ivPwdEye.setImageResource(R.mipmap.icon_eye_no)
                }
            }
        }
        // Same toggle as above, applied to the confirm field and its own icon.
        mViewBind.ivPwdConfirmEye.setOnClickListener {
            mViewBind.etConformPwd.run {
                if (inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)) {
                    inputType = InputType.TYPE_CLASS_TEXT
                    mViewBind.ivPwdConfirmEye.setImageResource(R.mipmap.icon_eye)
                } else {
                    inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    mViewBind.ivPwdConfirmEye.setImageResource(R.mipmap.icon_eye_no)
                }
            }
        }

        mViewBind.btnSubmit.debounceClick(this) {
            val pwd = mViewBind.etPwd.text.toString()
            val confirmPwd = mViewBind.etConformPwd.text.toString()
            // The loading indicator stays up until the resetPwdResult observer runs, which
            // dismisses it for both success and failure.
            showLoading()
            mViewModel.resetPwd(ResetPasswordBody(mSecurityToken, pwd, confirmPwd))
        }
    }

    override fun initObservers() {
        // Bound to viewLifecycleOwner, so results arrive only while the view exists.
        mViewModel.resetPwdResult.observe(viewLifecycleOwner) { result ->
            dismissLoading()
            result.onSuccess { _, _, _ ->
                showToast(createSuccessToast(requireContext()), _mActivity.getString(R.string.operation_complete))
                // RESULT_OK tells the launching screen the reset succeeded. finish then closes the
                // whole hosting activity, not just this fragment.
                _mActivity.setResult(Activity.RESULT_OK)
                _mActivity.finish()
            }.onFail { code, msg ->
                when (code) {
                    // 这两种错误码弹窗提示重新输入密码
                    2008, 2009 -> {
                        showErrorDialog(msg)
                    }
                    else -> {
                        // For any other code, the server message is shown as a short toast, and
                        // the entered text is kept.
                        showShortToast(msg)
                    }
                }
            }
        }
    }

    /**
     * The positive action clears both fields. Each setText("") fires the text watchers, which
     * disable submit and hide both eye icons.
     */
    fun showErrorDialog(msg: String) {
        ConfirmDialog(_mActivity).apply {
            mMessage = msg
            mPositiveText = getString(R.string.enter_again)
            mOnPositiveBlock = {
                mViewBind.etPwd.setText("")
                mViewBind.etConformPwd.setText("")
            }
        }.show()
    }

    override fun initView() {
        // With null arguments, the phone, email and token all stay empty strings.
        arguments?.let { args ->
            mPhone = args.getString("account_phone") ?: ""
            mEmail = args.getString("account_email") ?: ""
            mSecurityToken = args.getString("key_data") ?: ""
        }
    }


}
