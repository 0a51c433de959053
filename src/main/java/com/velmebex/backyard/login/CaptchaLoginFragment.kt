/*
 * Runs a captcha login screen where the user enters either a 10-digit phone number or an email
 * address. The send button is enabled only when the text matches one of those two patterns. A tap
 * with the agreement box unchecked shows a terms dialog instead of sending. requestPermission
 * picks SMS or email from the same patterns, records the choice in mType, and asks LoginViewModel
 * to send the code. The two LiveData observers then push CaptchaLoginInputFragment with the
 * account and mType, or show a toast or a sign-up dialog on failure. Because the observers read
 * mType when the result arrives, the request must set mType before the view model answers.
 */
package com.velmebex.backyard.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.velmebex.FhrShellActivity
import com.velmebex.backyard.MainActivity
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.contract.Contract
import com.velmebex.backyard.guide.GuideActivity
import com.velmebex.backyard.guide.GuideFragment
import com.velmebex.backyard.invite.InviteHelper
import com.velmebex.backyard.register.RegisterActivity
import com.velmebex.backyard.register.RegisterFragment
import com.velmebex.backyard.team.TeamInputCodeFragment
import com.velmebex.backyard.util.debounceClick
import com.velmebex.backyard.util.observeImeDone
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.fragment.BaseFragment2
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.core.util.storage.PreferenceStorage
import com.velmebex.express.core.BaseURL
import com.velmebex.express.guide.GuideFlagUtil
import com.velmebex.express.guide.data.GuideData
import com.velmebex.express.login.data.ImageCodeData
import com.velmebex.express.login.data.SendEmailCaptchaBody
import com.velmebex.express.login.data.SmsRequestBody
import com.velmebex.express.login.data.UserData
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.utils.AnalysisUtil
import com.velmebex.express.web.WebViewFragment
import com.velmebex.message.data.MessageDao
import com.velmebex.widget.dialog.CommonDialog
import app.ui.binding.FragmentCaptchaLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.yokeyword.fragmentation.SupportFragment
import org.jetbrains.anko.internals.AnkoInternals

@AndroidEntryPoint
class CaptchaLoginFragment : Hilt_CaptchaLoginFragment() {

    /**
     * Read only in loginSuccess: when it is non-null and the guide flag is not yet saved, it is
     * passed to GuideFragment under the "GuideData" key.
     */
    var mGuideData: GuideData? = null
    private var mImageCodeData: ImageCodeData? = null

    /**
     * Injected by Hilt once the fragment is attached, so it must not be read before then.
     */
    @Inject
    lateinit var mMessageDao: MessageDao

    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the fragment; its
     * authSmsCodeResult and sendEmailCaptchaResult feed initObservers.
     */
    private val mViewModel: LoginViewModel by viewModels()

    /**
     * Assigned only in getViewBind; any listener or observer that touches it before inflation
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBind: FragmentCaptchaLoginBinding
    /**
     * Copied into the account field in initListener, so it must be set before the view is
     * initialised to have any effect.
     */
    var mDefaultPhone: String = ""
    /**
     * 1 for a phone account, 2 for an email account. It is set in requestPermission and forwarded
     * to the input fragment under key_account_is_phone_or_email.
     */
    private var mType = 1

    /**
     * Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by reflection with
     * attachToParent false, keeps the result in mViewBind, and returns it through an unchecked
     * cast to the caller's VB type.
     */
    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        mViewBind = FragmentCaptchaLoginBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, container, false) as FragmentCaptchaLoginBinding
        return mViewBind as VB
    }

    override fun initListener() {

        // Only afterTextChanged does any work; the other two callbacks are required by the
        // interface.
        mViewBind.etAccount.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val pattern = "\\d{10}".toRegex()
                val isPhoneAccount = pattern.matches(s?.toString() ?: "")
                val pattern2 = "[\\w+-]+(\\.[\\w+-]+)*@[\\w-]+(\\.[\\w-]+)+".toRegex()
                val isEmailAccount = pattern2.matches(s?.toString() ?: "")
                mViewBind.btnSend.isEnabled = isPhoneAccount || isEmailAccount
            }

        })

        // Set after the watcher is attached, so a prefilled value immediately drives the button's
        // enabled state; the default empty string leaves it disabled.
        mViewBind.etAccount.setText(mDefaultPhone)

        // The IME done action sends only when the button is enabled, so the keyboard path passes
        // the same validation as a tap.
        mViewBind.etAccount.observeImeDone {
            hideSoftInput()
            if (mViewBind.btnSend.isEnabled) {
                mViewBind.btnSend.performClick()
            }
        }

        mViewBind.cbAgree.setOnCheckedChangeListener { buttonView, isChecked ->

        }
        // With the box unchecked, the dialog's positive action only ticks the box; the user must
        // tap send again to actually request a code.
        mViewBind.btnSend.debounceClick(this) {

            if (!mViewBind.cbAgree.isChecked) {
                val dialog =
                    CommonDialog(requireContext()).apply {
                        // Passing the dialog lets each terms link dismiss it before opening the
                        // web page.
                        mMessage = protocolText(false, this)
                        mPositiveText =
                            getString(R.string.accept)
                        mOnPositiveBlock = {
                            mViewBind.cbAgree.isChecked = true
                        }
                    }
                dialog.show()
                // Without LinkMovementMethod, the clickable spans in the dialog message would not
                // respond to taps.
                dialog.tvMessage.movementMethod =
                    LinkMovementMethod.getInstance()

            } else {
                // Reached only when the agreement box is checked.
                requestPermissionWithPermissionCheck()
            }
        }

        // Finishing the current activity after starting registration means Back does not return to
        // this login screen.
        mViewBind.tvToRegister.debounceClick(this) {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                RegisterActivity::class.java,
                arrayOf("fragment_class_name" to RegisterFragment::class.java.canonicalName)
            )
            _mActivity.finish()
        }


    }

    override fun initObservers() {

        // dismissLoading pairs with the showLoading in requestPermission. The account is read from
        // the field when the result arrives, not when the request was made. If the parent is not a
        // SupportFragment, the safe cast yields null and no navigation happens.
        mViewModel.authSmsCodeResult.observe(viewLifecycleOwner, {
            dismissLoading()
            it.onSuccess { _, _, _ ->
                val phone = mViewBind.etAccount.text.toString()
                (parentFragment as? SupportFragment)?.start(CaptchaLoginInputFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("key_data", phone)
                        putInt("key_account_is_phone_or_email", this@CaptchaLoginFragment.mType)
                    }
                })
            }.onFail { code, msg ->
                when (code) {
                    2000 -> showShortToast(msg)
                    2003 -> {
                        CommonDialog(requireContext()).apply {
                            mMessage = getString(
                                R.string.phone_number_hasnnot_been_signed
                            )
                            mPositiveText =
                                getString(R.string.sign_up)
                            mOnPositiveBlock = {
                                AnkoInternals.internalStartActivity(
                                    requireActivity(),
                                    RegisterActivity::class.java,
                                    arrayOf(
                                        "fragment_class_name" to RegisterFragment::class.java.canonicalName,
                                        "params" to Bundle().apply {
                                            putString("phone", mViewBind.etAccount.text.toString())
                                        }
                                    )
                                )
                                _mActivity.finish()
                            }
                        }.show()
                    }
                    else -> showShortToast(msg)
                }
            }
        })

        // Mirrors the SMS observer. Here only code 2014 opens the sign-up dialog, it shows the
        // server message instead of a fixed string, and it passes no account to registration.
        mViewModel.sendEmailCaptchaResult.observe(viewLifecycleOwner, {
            dismissLoading()
            it.onSuccess { _, _, _ ->
                val phone = mViewBind.etAccount.text.toString()
                (parentFragment as? SupportFragment)?.start(CaptchaLoginInputFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("key_data", phone)
                        putInt("key_account_is_phone_or_email", this@CaptchaLoginFragment.mType)
                    }
                })
            }.onFail { code, msg ->
                when (code) {
                    2014 -> {
                        CommonDialog(requireContext()).apply {
                            mMessage = msg
                            mPositiveText =
                                getString(R.string.sign_up)
                            mOnPositiveBlock = {
                                AnkoInternals.internalStartActivity(
                                    requireActivity(),
                                    RegisterActivity::class.java,
                                    arrayOf("fragment_class_name" to RegisterFragment::class.java.canonicalName)
                                )
                                _mActivity.finish()
                            }
                        }.show()
                    }
                    else -> showShortToast(msg)
                }
            }
        })
    }

    override fun initView() {

        initProtocol()

        // The register-now text is wrapped in a font tag so that only that part is colored. Both
        // strings are concatenated before HTML parsing.
        mViewBind.tvToRegister.text = Html.fromHtml(
            getString(R.string.no_account) + "<font color='#1592ff'>" + getString(
                R.string.register_now
            ) + "</font>"
        )
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume, including when returning from the web pages opened
        // by the terms links.
        mViewBind.etAccount.requestFocus()
    }

    /**
     * Builds the terms text through Contract with three click handlers, in order: service
     * agreement, terms of use, and privacy. Each handler opens WebViewFragment in the parent
     * BaseFragment2 with that page's URL. Finishing the reading there ticks the agreement box and
     * pops the page. The isIRead value is passed through unchanged: true for the inline text and
     * false for the dialog.
     */
    fun protocolText(isIRead: Boolean, dialog: CommonDialog? = null): SpannableString =
        Contract(isIRead).initProtocol(
            requireContext(),
            {
                (parentFragment as? BaseFragment2)?.start(WebViewFragment().apply {
                    finishReadingInterface(
                        this@CaptchaLoginFragment._mActivity.getString(R.string.readFullTerms),
                        this@CaptchaLoginFragment._mActivity.getString(R.string.agreeTerms)
                    ) {
                        mViewBind.cbAgree.isChecked = true
                        pop()
                    }
                    setUrl(BaseURL.serviceAgreementUrl())
                })
                dialog?.dismiss()
            },
            {
                (parentFragment as? BaseFragment2)?.start(WebViewFragment().apply {
                    finishReadingInterface(
                        this@CaptchaLoginFragment._mActivity.getString(R.string.readFullTerms),
                        this@CaptchaLoginFragment._mActivity.getString(R.string.agreeTerms)
                    ) {
                        mViewBind.cbAgree.isChecked = true
                        pop()
                    }
                    setUrl(BaseURL.termUseAgreementUrl())
                })
                dialog?.dismiss()
            },
            {
                (parentFragment as? BaseFragment2)?.start(WebViewFragment().apply {
                    finishReadingInterface(
                        this@CaptchaLoginFragment._mActivity.getString(R.string.readFullTerms),
                        this@CaptchaLoginFragment._mActivity.getString(R.string.agreeTerms)
                    ) {
                        mViewBind.cbAgree.isChecked = true
                        pop()
                    }
                    setUrl(BaseURL.privacyUrl())
                })
                dialog?.dismiss()
            }
        )

    /**
     * The inline terms text needs LinkMovementMethod so its spans are clickable.
     */
    private fun initProtocol() {
        mViewBind.tvProtocol.text = protocolText(true)
        mViewBind.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Routing stops at the first match, in this order: an invite action, a user with no cid (sent
     * to the team code screen), a first login that has mGuideData (sent to the guide), and
     * otherwise MainActivity. The phone number and user info are saved before any branch, so every
     * route sees the stored user.
     */
    private fun loginSuccess(data: UserData) {
        val userInfo = data.user_info
        PreferenceStorage.addCustomAppProfile("account_phone", userInfo?.mobile)

        UserDataServiceFileImpl.instance.saveUserInfo(data)
        if (InviteHelper.inviteAction(data, _mActivity)) return

        //team is empty
        if (data.user_info?.cid.isNullOrEmpty()) {
            AnalysisUtil.sendRegistrationToServer()
            AnkoInternals.internalStartActivity(
                requireActivity(),
                FhrShellActivity::class.java,
                arrayOf("fragment_class_name" to TeamInputCodeFragment::class.java.canonicalName)
            )
            _mActivity.finish()
            return
        }

        // The flag is saved just before the guide opens, so the guide is shown once. When
        // mGuideData is null, the flag stays unsaved and the user goes to MainActivity.
        if (!GuideFlagUtil(ExpressApplication.instance()).getGuideFlag()) {
            if (mGuideData != null) {
                AnalysisUtil.sendRegistrationToServer()
                GuideFlagUtil(ExpressApplication.instance()).saveGuideFlag()
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    GuideActivity::class.java,
                    arrayOf(
                        "fragment_class_name" to GuideFragment::class.java.canonicalName,
                        "params" to Bundle().apply {
                            putSerializable("GuideData", mGuideData)
                        }
                    )
                )

                _mActivity.finish()
                return
            }
        }

        val intent = Intent(_mActivity, MainActivity::class.java)
        // Forwards a push_message extra from the launching intent; if there is no such extra, a
        // null string is put instead.
        intent.putExtra("push_message", _mActivity.intent.extras?.getString("push_message"))
        startActivity(intent)

        _mActivity.finish()
    }

    /**
     * The phone test runs first, so an all-digit 10-character entry always goes to SMS, even
     * though it is checked against no other pattern. The email pattern is tried only when the
     * phone test fails.
     */
    override fun requestPermission() {
        showLoading()
        val phoneOrEmail = mViewBind.etAccount.text.toString()
        val pattern = "\\d{10}".toRegex()
        val isPhoneAccount = pattern.matches(phoneOrEmail)

        if (isPhoneAccount) {
            mType = 1
            // The fourth argument carries the phone number; the other constructor values are
            // fixed.
            mViewModel.authSmsCode(SmsRequestBody("", 2, "", phoneOrEmail))
        } else {
            val pattern2 = "[\\w+-]+(\\.[\\w+-]+)*@[\\w-]+(\\.[\\w-]+)+".toRegex()
            val isEmailAccount = pattern2.matches(phoneOrEmail)
            if (isEmailAccount) {
                mType = 2
                mViewModel.sendEmailCaptcha(SendEmailCaptchaBody(phoneOrEmail, 1))
            }
        }
    }

    private fun judgeSubmitEnable() {

    }
}
