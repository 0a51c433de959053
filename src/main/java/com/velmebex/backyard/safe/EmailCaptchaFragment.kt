/*
 * Collects a six-character email verification code from six single-character fields and submits it
 * to bind the email, then offers to continue into the logged-in home flow. initView reads the user
 * data and email from the arguments, initBiz starts the resend countdown and focuses the first
 * field, and initListener makes each field move focus forward and try to submit. judgeSubmit sends
 * the bind request only once all six fields hold text. The results of the bind and of any resend
 * come back through the view model's LiveData and are handled in initObservers. Both the skip path
 * and a successful bind end in a dialog whose positive button calls loginSuccess with the stored
 * user data.
 */
package com.velmebex.backyard.safe

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.velmebex.backyard.commercialization.R
import app.ui.binding.EmailCaptchaBinding
import com.velmebex.backyard.login.EntryHomeBiz
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.login.NotReceiveFragment
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.BindEmailBody
import com.velmebex.express.login.data.SendBindEmailCodeBody
import com.velmebex.express.login.data.UserData
import com.velmebex.message.data.MessageDao
import com.velmebex.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint
import livedata.LambdaObserver
import kotlinx.coroutines.delay
import javax.inject.Inject

@AndroidEntryPoint
class EmailCaptchaFragment : HiltEmailCaptchaFragmentBase() {

    /**
     * Scoped to this fragment; bindEmail and sendBindEmailCode feed the two result LiveData
     * observed in initObservers.
     */
    private val mViewModel by viewModels<LoginViewModel>()
    private lateinit var mViewBind: EmailCaptchaBinding
    /**
     * Filled from the "key_data" argument. It stays null if that entry is missing or not a
     * UserData, and both dialog actions dereference it with !!, so they throw in that case.
     */
    private var mUserData: UserData? = null
    private lateinit var mEmail: String
    /**
     * Seconds elapsed in the current resend countdown. It is kept across sendCaptcha runs and
     * reset to 0 only when a countdown finishes.
     */
    private var sendCount = 0

    @Inject
    lateinit var mMessageDao: MessageDao

    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        // Stored in a lateinit field, so every other method that touches the views relies on this
        // having run first.
        mViewBind = EmailCaptchaBinding.inflate(inflater, container, false)
        // The cast is unchecked. The caller must ask for EmailCaptchaBinding.
        return mViewBind as VB
    }

    override fun initBiz() {
        // With false no request is made, only the countdown starts, so the resend button is locked
        // for its first cycle.
        sendCaptcha(false)
        mViewBind.tvCode1.requestFocus()
        showSoftInput(mViewBind.tvCode1)
    }

    override fun initListener() {
        mViewBind.titleBar.back.setOnClickListener { _mActivity.finish() }
        mViewBind.tvSkip.debounceClick(this) {
            // Skipping does not bind the email; confirming goes straight to loginSuccess with the
            // stored user data.
            val dialog = CommonDialog(requireContext())
            dialog.mMessage = getString(R.string.done_register_tips)
            dialog.mPositiveText = getString(R.string.to_login)
            dialog.mOnPositiveBlock = {
                EntryHomeBiz().loginSuccess(_mActivity, mUserData!!, mMessageDao)
            }
            dialog.show()
        }
        mViewBind.tvSend.debounceClick(this) {
            sendCaptcha(true)
        }
        mViewBind.tvCode1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A blank change, such as deleting the character, neither submits nor moves focus.
                // Because judgeSubmit runs on every non-blank change, editing any field while all
                // six are filled sends another bind request.
                if (!s.isNullOrBlank()) {
                    judgeSubmit()
                    mViewBind.tvCode2.requestFocus()
                }
            }

        })
        mViewBind.tvCode2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    judgeSubmit()
                    mViewBind.tvCode3.requestFocus()
                }
            }

        })
        mViewBind.tvCode3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    judgeSubmit()
                    mViewBind.tvCode4.requestFocus()
                }
            }

        })
        mViewBind.tvCode4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    judgeSubmit()
                    mViewBind.tvCode5.requestFocus()
                }
            }

        })
        mViewBind.tvCode5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    judgeSubmit()
                    mViewBind.tvCode6.requestFocus()
                }
            }

        })
        mViewBind.tvCode6.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The last field has no next field to focus, so it only tries to submit.
                if (!s.isNullOrBlank()) {
                    judgeSubmit()
                }
            }

        })
        mViewBind.notReceive.debounceClick(this) {
            start(NotReceiveFragment())
        }
    }

    override fun initObservers() {
        mViewModel.sendBindEmailCodeResult.observe(viewLifecycleOwner, LambdaObserver {
            // Loading is shown only for a resend with flag true, and dismissing here closes it for
            // both outcomes.
            dismissLoading()
            it.onSuccess { _, _, _ ->
                showShortToast(getString(R.string.verification_email_send))
            }.onFail { _, msg ->
                showShortToast(msg)
            }
        })
        mViewModel.bindEmailResult.observe(viewLifecycleOwner, LambdaObserver {
            dismissLoading()
            // On success the user must confirm the dialog before loginSuccess runs; on failure
            // only the server message is shown and the fields keep their text.
            it.onSuccess { _, _, _ ->
                val dialog = CommonDialog(requireContext())
                dialog.mMessage = getString(R.string.bind_email_success)
                dialog.mPositiveText = getString(R.string.to_login)
                dialog.mOnPositiveBlock = {
                    EntryHomeBiz().loginSuccess(_mActivity, mUserData!!, mMessageDao)
                }
                dialog.show()
            }.onFail { _, msg ->
                showShortToast(msg)
            }
        })
    }

    override fun initView() {
        // as? yields null instead of throwing when the entry is missing or of another type.
        mUserData = arguments?.getSerializable("key_data") as? UserData
        mEmail = arguments?.getString("account_email").orEmpty()
        mViewBind.tvSendMail.text = getString(R.string.verification_code_sent_to) + " $mEmail"
    }

    override fun onBackPressedSupport(): Boolean {
        // Back is always consumed and routed to the skip dialog, so it never pops this fragment
        // directly.
        mViewBind.tvSkip.performClick()
        return true
    }

    private fun judgeSubmit() {
        // True only if every field's text is non-empty. Whitespace counts as filled here, even
        // though the watchers ignore blank input.
        val flag = listOf(
            mViewBind.tvCode1,
            mViewBind.tvCode2,
            mViewBind.tvCode3,
            mViewBind.tvCode4,
            mViewBind.tvCode5,
            mViewBind.tvCode6
        ).all {
            it.text.toString().isNotEmpty()
        }
        if (flag) {
            // Joined in field order, e.g. fields 1,2,3,4,5,6 give "123456".
            val code = "${mViewBind.tvCode1.text}${mViewBind.tvCode2.text}${mViewBind.tvCode3.text}${mViewBind.tvCode4.text}${mViewBind.tvCode5.text}${mViewBind.tvCode6.text}"
            showLoading()
            mViewModel.bindEmail(BindEmailBody(mEmail, code))
        }
    }

    private fun sendCaptcha(flag: Boolean) {
        // Runs in lifecycleScope, so the countdown stops when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launchWhenCreated {
            if (flag) {
                showLoading()
                mViewModel.sendBindEmailCode(SendBindEmailCodeBody(mEmail))
            }
            // Counts down about 60 seconds before the code can be sent again
            for (i in 0 until 60) {
                // Each pass increments sendCount and then shows 60 - sendCount, so the labels run
                // from 59 down to 1 over 59 one-second waits. On the sixtieth pass sendCount is
                // 59, so the button is re-enabled, the counter is reset and the coroutine returns.
                if (sendCount >= 59) {
                    sendCount = 0
                    mViewBind.tvSend.isEnabled = true
                    mViewBind.tvSend.text = getString(R.string.send_sms_again)
                    mViewBind.tvSend.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_1592FF,
                        )
                    )
                    return@launchWhenCreated
                }
                sendCount++
                mViewBind.tvSend.isEnabled = false
                // The format string receives the remaining seconds as text, e.g. sendCount 5 gives
                // "55".
                mViewBind.tvSend.text = String.format(getString(R.string.reset_receive_code),(60 - sendCount).toString())
                mViewBind.tvSend.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_1592FF,
                    )
                )

                delay(1000)
            }
        }
    }
}
