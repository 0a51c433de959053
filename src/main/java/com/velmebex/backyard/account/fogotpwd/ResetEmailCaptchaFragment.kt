/*
 * Fragment where the user types a six-character code sent by email while resetting a password.
 * initView reads the email from the arguments, and initBiz starts the resend countdown without
 * sending anything. Each of the six input boxes calls judgeSubmit when it gets a non-blank value.
 * Once all six are filled, judgeSubmit joins them and asks LoginViewModel to check the code. The
 * check observer opens PwdSetNewFragment with the email and the returned security token, and the
 * resend button sends a new email and restarts the countdown.
 */
package com.velmebex.backyard.account.fogotpwd

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.binding.EmailCaptchaBinding
import livedata.LambdaObserver
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.login.NotReceiveFragment
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.CheckRegisterSmsCodeBody
import com.velmebex.express.login.data.SendEmailCaptchaBody
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
//邮箱验证码界面
class ResetEmailCaptchaFragment : Hilt_ResetEmailCaptchaFragment() {

    /**
     * Set only in getViewBind, so every other member depends on that having run first.
     */
    private lateinit var mViewBind: EmailCaptchaBinding
    /**
     * Seconds elapsed in the current countdown; it lives in the field, not the loop, and is reset
     * to 0 only when the countdown finishes.
     */
    private var count = 0

    private val mViewModel: LoginViewModel by viewModels()

    /**
     * Assigned in initView; reading it earlier throws because it is lateinit.
     */
    private lateinit var mEmail: String


    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        // The binding is inflated through its static inflate method looked up by reflection
        val inflate = EmailCaptchaBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        );
        // The null receiver works because inflate is static, and false leaves attaching to the
        // container to the caller.
        mViewBind = inflate.invoke(null, inflater, container, false) as EmailCaptchaBinding;
        return mViewBind as VB;
    }

    override fun initBiz() {
        // false only starts the countdown, on the assumption that the code was already sent before
        // this screen opened.
        sendCaptcha(false);
        mViewBind.tvCode1.requestFocus();
        showSoftInput(mViewBind.tvCode1);
    }

    override fun initListener() {
        mViewBind.titleBar.back.setOnClickListener {
            pop()
        }

        // The skip button has no use on this screen and stays hidden.
        mViewBind.tvSkip.visibility = View.GONE;
        // A resend sends a new email and restarts the countdown through the same method.
        mViewBind.tvSend.debounceClick(this) {
            sendCaptcha(true);
        }


//        对输入监听，输入不为空时，光标往后移
        mViewBind.tvCode1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Blank input is ignored, so a box left empty or holding only spaces does not move
                // focus on.
                if (!(s == null || s.isBlank())) {
                    judgeSubmit();
                    mViewBind.tvCode2.requestFocus();
                }

            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

        });
        mViewBind.tvCode2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!(s == null || s.isBlank())) {
                    judgeSubmit();
                    mViewBind.tvCode3.requestFocus();
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }
        });
        mViewBind.tvCode3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!(s == null || s.isBlank())) {
                    judgeSubmit();
                    mViewBind.tvCode4.requestFocus();
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }
        });
        mViewBind.tvCode4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!(s == null || s.isBlank())) {
                    judgeSubmit();
                    mViewBind.tvCode5.requestFocus();
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }
        });
        mViewBind.tvCode5.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!(s == null || s.isBlank())) {
                    judgeSubmit();
                    mViewBind.tvCode6.requestFocus();
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }
        });
        mViewBind.tvCode6.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The last box has no next field, so it only triggers the completeness check.
                if (!(s == null || s.isBlank())) {
                    judgeSubmit();
                }
            }

              override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }
        });

        mViewBind.notReceive.debounceClick(this) {
            start(NotReceiveFragment())
        }
    }

    override fun initObservers() {
        // Sending only needs to clear the loading state; success shows nothing and failure shows
        // the server message.
        mViewModel.sendEmailCaptchaResult.observe(viewLifecycleOwner, LambdaObserver {
            dismissLoading();
            it.onSuccess { _, _, _ -> }.onFail { code, msg ->
                showShortToast(msg);
            }
        });

        mViewModel.checkResetPasswordSmsCodeResult.observe(viewLifecycleOwner, LambdaObserver {
            dismissLoading();
            // On success the screen moves to setting a new password, passing the email and the
            // token returned for this check.
            it.onSuccess { _, _, result ->
                start(PwdSetNewFragment().apply {
                    arguments = Bundle().apply {
                        putString("account_email", mEmail);
                        putString("key_data", result.security_token)
                    }
                })
            }.onFail { code, msg ->
                showShortToast(msg);
            }
        });
    }

    override fun initView() {
        // A missing argument becomes an empty email rather than a null.
        mEmail = arguments?.getString("account_email") ?: "";
        mViewBind.tvSendMail.text = "${getString(R.string.verification_code_sent_to)} ${mEmail}"
    }

    /**
     * Back is routed through the title bar button so both paths pop the same way, and returning
     * true consumes the event.
     */
    override fun onBackPressedSupport(): Boolean {
        mViewBind.titleBar.back.performClick();
        return true;
    }

    /**
     * Runs after every non-blank edit, so correcting a box once all six are filled sends another
     * check.
     */
    private fun judgeSubmit() {
        if (mViewBind.tvCode1.text.toString().isNotEmpty() && mViewBind.tvCode2.text.toString()
                .isNotEmpty() && mViewBind.tvCode3.text.toString()
                .isNotEmpty() && mViewBind.tvCode4.text.toString()
                .isNotEmpty() && mViewBind.tvCode5.text.toString()
                .isNotEmpty() && mViewBind.tvCode6.text.toString().isNotEmpty()
        ) {
            // Boxes are joined in order, for example 1,2,3,4,5,6 give "123456".
            val sb =
                mViewBind.tvCode1.text.toString() + mViewBind.tvCode2.text.toString() + mViewBind.tvCode3.text.toString() + mViewBind.tvCode4.text.toString() + mViewBind.tvCode5.text.toString() + mViewBind.tvCode6.text.toString()
            showLoading();
            // The loading state is cleared again by the checkResetPasswordSmsCodeResult observer.
            mViewModel.checkResetPasswordSmsCode(
                CheckRegisterSmsCodeBody(
                    "", mEmail, sb
                )
            )
        }
    }

    /**
     * The coroutine runs in the fragment's lifecycleScope and suspends while the lifecycle is
     * below CREATED.
     */
    private fun sendCaptcha(doSendSms: Boolean) {
        lifecycleScope.launchWhenCreated {
            if (doSendSms) {
                showLoading();
                mViewModel.sendEmailCaptcha(
                    SendEmailCaptchaBody(
                        mEmail,
                        2
                    )
                );
            }
            // The loop counts up once a second; the bound of 60 allows the final pass that resets
            // the button.
            for (i in 0 until 60) {
                // Starting from 0, count reaches 59 after 59 passes, so the 60th pass re-enables
                // the button and ends the loop.
                if (count >= 59) {
                    count = 0;
                    mViewBind.tvSend.isEnabled = true;
                    mViewBind.tvSend.text = getString(R.string.send_sms_again);
                    mViewBind.tvSend.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_1592FF
                        )
                    )
                    break;
                }
                // The label shows 60 - count, so the visible countdown runs from 59 down to 1.
                count++;
                mViewBind.tvSend.isEnabled = false;
                // The resource string is used as the format pattern, with the remaining seconds as
                // its only argument.
                mViewBind.tvSend.text = String.format("${getString(R.string.resend_after)}", 60 - count)
                mViewBind.tvSend.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_1592FF
                    )
                )
                // delay suspends instead of blocking, so the UI stays responsive between ticks.
                delay(1000)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
