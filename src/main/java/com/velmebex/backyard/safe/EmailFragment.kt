/*
 * Lets the user bind an email address to the account. While the text matches an email pattern the
 * send button is enabled, and sending asks LoginViewModel for a verification code. The observed
 * result either opens SafeActivity hosting EmailCaptchaFragment, passing the user data and the
 * email, or shows a toast or a choice dialog. The title-bar back button, skip and system back all
 * lead to a dialog whose positive action passes mUserData and mMessageDao to
 * EntryHomeBiz.loginSuccess.
 */
package com.velmebex.backyard.safe

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import livedata.LambdaObserver
import androidx.viewbinding.ViewBinding
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.login.EntryHomeBiz
import com.velmebex.backyard.login.LoginFragment
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.util.debounceClick
import com.velmebex.backyard.util.observeImeDone
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.SendBindEmailCodeBody
import com.velmebex.express.login.data.UserData
import com.velmebex.message.data.MessageDao
import com.velmebex.widget.dialog.CommonDialog
import app.ui.binding.EmailBinding
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.support.v4.startActivity
import javax.inject.Inject

@AndroidEntryPoint
class EmailFragment : HiltEmailFragmentBase() {

    /**
     * 用户数据
     */
    private var mUserData: UserData? = null

    /**
     * Hilt fills this field because the class is an AndroidEntryPoint, and it is only handed on to
     * loginSuccess.
     */
    @Inject
    lateinit var mMessageDao: MessageDao

    private lateinit var mViewBind: EmailBinding
    /**
     * The view model is scoped to this fragment, so sendBindEmailCodeResult is observed on the
     * same instance that sends.
     */
    private val mViewModel by viewModels<LoginViewModel>()

    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        mViewBind = EmailBinding.inflate(inflater, container, false)
        // The cast is unchecked and only holds when the caller asks for EmailBinding.
        return mViewBind as VB
    }

    override fun initBiz() {
        mViewBind.etEmail.apply{
            requestFocus()
            showSoftInput(mViewBind.etEmail)
        }

    }

    override fun initListener() {
        /**
         * 点击返回，跳转IN - Home
         */
        mViewBind.titleBar.back.setOnClickListener {
            val dialog = CommonDialog(requireContext())
            dialog.mMessage = getString(R.string.done_register_tips)
            dialog.mPositiveText = getString(R.string.to_login)
            dialog.mOnPositiveBlock = {
                EntryHomeBiz().loginSuccess(_mActivity, mUserData!!, mMessageDao)
            }
            dialog.show()
        }

        /**
         * 点击跳过，跳转IN - Home
         */
        mViewBind.skip.debounceClick(this){
            val dialog = CommonDialog(requireContext())
            dialog.mMessage = getString(R.string.done_register_tips)
            dialog.mPositiveText = getString(R.string.to_login)
            dialog.mOnPositiveBlock = {
                EntryHomeBiz().loginSuccess(_mActivity, mUserData!!, mMessageDao)
            }
            dialog.show()
        }

        mViewBind.etEmail.observeImeDone {
            if (mViewBind.etEmail.text.toString().matches("[\\w+-]+(\\.[\\w+-]+)*@[\\w-]+(\\.[\\w-]+)+".toRegex())){
                mViewBind.btnSend.isEnabled = true
                mViewBind.btnSend.performClick()
            }else{
                mViewBind.btnSend.isEnabled = false
            }
        }

        /**
         * 绑定邮箱输入框文本改变
         */
        mViewBind.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This uses the same pattern as the IME check, so the button state always follows
                // the current text, and empty text leaves it disabled.
                mViewBind.btnSend.isEnabled =
                    (s?.toString() ?: "").matches("[\\w+-]+(\\.[\\w+-]+)*@[\\w-]+(\\.[\\w-]+)+".toRegex())
            }
        })

        mViewBind.btnSend.debounceClick(this) {
            // The loading indicator stays up until a result arrives in initObservers, whether it
            // is a success or a failure.
            showLoading()
            mViewModel.sendBindEmailCode(
                SendBindEmailCodeBody(
                    mViewBind.etEmail.text.toString()
                )
            )
        }
    }

    override fun initObservers() {
        //发送邮箱验证码
        mViewModel.sendBindEmailCodeResult.observe(viewLifecycleOwner, LambdaObserver {
            // Loading is dismissed before branching, so both the success and failure paths start
            // without it.
            dismissLoading()
            it.onSuccess { _, _, _ ->
                showShortToast(getString(R.string.verification_email_send))
                startActivity<SafeActivity>(
                    "fragment_class_name" to EmailCaptchaFragment::class.java.canonicalName,
                    "params" to Bundle().apply {
                        putSerializable("key_data", mUserData)
                        // The email is read when the result arrives, not when the request was
                        // sent.
                        putString("account_email", mViewBind.etEmail.text.toString())
                    }
                )
            }.onFail { code, message ->

                if (code == 2016) {
                    val dialog = CommonDialog(requireContext())
                    dialog.mMessage = getString(R.string.email_bind_by_other_account)
                    dialog.mPositiveText = getString(R.string.change_email)
                    dialog.mNegativeText = getString(R.string.direct_login)
                    dialog.mOnPositiveBlock = {
                        mViewBind.etEmail.selectAll()
                    }
                    dialog.mOnNegativeBlock = {
                        start(LoginFragment())
                    }
                    dialog.show()
                } else {
                    showShortToast(message)
                }
            }
        })
    }

    override fun initView() {
        // Using as? gives null when the argument is missing or of another type, rather than
        // throwing.
        mUserData = arguments?.getSerializable("key_data") as? UserData
    }

    override fun onBackPressedSupport(): Boolean {
        // System back reuses the skip handler, and returning true consumes the event so the
        // fragment is not popped directly.
        mViewBind.skip.performClick()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
